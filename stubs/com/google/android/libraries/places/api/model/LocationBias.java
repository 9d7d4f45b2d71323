// Stand-in for the Places SDK's location bias.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
