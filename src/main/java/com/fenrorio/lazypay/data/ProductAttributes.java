package com.fenrorio.lazypay.data;

import java.util.HashMap;

/**
 * Named attributes of a product or SKU (e.g. "size" to "M"), sent as a JSON object.
 */
public class ProductAttributes extends HashMap<String, String> {
}
