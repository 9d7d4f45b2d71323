/*
 * Keeps a table from nine style names such as "Regular" or "Bold" to asset paths, fills it with
 * one of three path sets chosen by an integer code, and turns a name into a Typeface loaded from
 * the app assets. Typefaces are created on first request and cached by name. applyTypeface walks a
 * view tree and sets the typeface on every Button, EditText and TextView leaf. Both maps are
 * static, so every instance and every static call shares the set loaded last.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontHelper {
    /**
     * Each path set writes the same nine keys, so loading another set replaces every entry rather
     * than adding to it.
     */
    private static final Map<String, String> fontFiles = new HashMap<>();
    /**
     * Keyed by style name, not by path, so a Typeface cached before another set was loaded is
     * still returned for that name.
     */
    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * The instance keeps no state of its own; constructing one only fills the shared static table.
     */
    public FontHelper(int fontSet) {
        loadFontSet(fontSet);
    }

    /**
     * Only codes 1, 13 and 19 do anything; any other code leaves the table as it was, and there is
     * no default branch.
     */
    private static void loadFontSet(int fontSet) {
        switch (fontSet) {
            case 1:
                loadOpenSansFonts();
                break;
            case 13:
                loadRubikFonts();
                break;
            case 19:
                loadMulishFonts();
                break;
        }
    }

    private static void loadOpenSansFonts() {
        // Reference the embedded font files from the SDK's font directory (assets)
        fontFiles.put("Light", "fonts/opensans_light.ttf");
        fontFiles.put("Regular", "fonts/opensans_regular.ttf");
        fontFiles.put("Medium", "fonts/opensans_medium.ttf");
        fontFiles.put("SemiBold", "fonts/opensans_semibold.ttf");
        fontFiles.put("Bold", "fonts/opensans_bold.ttf");
        fontFiles.put("ExtraBold", "fonts/opensans_extrabold.ttf");
        fontFiles.put("LightItalic", "fonts/opensans_lightitalic.ttf");
        fontFiles.put("Italic", "fonts/opensans_italic.ttf");
        fontFiles.put("BoldItalic", "fonts/opensans_bolditalic.ttf");
    }

    private static void loadRubikFonts() {
        // Reference the embedded font files from the SDK's font directory (assets)
        fontFiles.put("Light", "fonts/rubik_light.ttf");
        fontFiles.put("Regular", "fonts/rubik_regular.ttf");
        fontFiles.put("Medium", "fonts/rubik_medium.ttf");
        fontFiles.put("SemiBold", "fonts/rubik_semibold.ttf");
        fontFiles.put("Bold", "fonts/rubik_bold.ttf");
        fontFiles.put("ExtraBold", "fonts/rubik_extrabold.ttf");
        fontFiles.put("LightItalic", "fonts/rubik_lightitalic.ttf");
        fontFiles.put("Italic", "fonts/rubik_italic.ttf");
        fontFiles.put("BoldItalic", "fonts/rubik_bolditalic.ttf");
    }

    private static void loadMulishFonts() {
        // Reference the embedded font files from the SDK's font directory (assets)
        fontFiles.put("Light", "fonts/mulish_light.ttf");
        fontFiles.put("Regular", "fonts/mulish_regular.ttf");
        fontFiles.put("Medium", "fonts/mulish_medium.ttf");
        fontFiles.put("SemiBold", "fonts/mulish_semibold.ttf");
        fontFiles.put("Bold", "fonts/mulish_bold.ttf");
        fontFiles.put("ExtraBold", "fonts/mulish_extrabold.ttf");
        fontFiles.put("LightItalic", "fonts/mulish_lightitalic.ttf");
        fontFiles.put("Italic", "fonts/mulish_italic.ttf");
        fontFiles.put("BoldItalic", "fonts/mulish_bolditalic.ttf");
    }

    // Returns the asset path of the font, loading the Mulish set if it is not known yet
    public static String getFontPath(String fontName) {
        String fontFileName = fontFiles.get(fontName);
        // A null here means either no set has been loaded yet or the name is not one of the nine
        // keys. Reloading set 19 overwrites all nine paths, even if another set was chosen
        // earlier. A name outside the keys, such as "Thin", still returns null after the reload.
        if (fontFileName == null) {
            loadFontSet(19);
            fontFileName = fontFiles.get(fontName);
        }
        return fontFileName;
    }

    /**
     * Recurses into every child of a ViewGroup and styles only the leaf views, always with
     * "Regular". A ViewGroup itself is never given a typeface.
     */
    private static void applyDefaultTypeface(Context context, View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyDefaultTypeface(context, ((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof Button) {
            ((Button) view).setTypeface(getTypeface(context, "Regular"));
        } else if (view instanceof EditText) {
            ((EditText) view).setTypeface(getTypeface(context, "Regular"));
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(getTypeface(context, "Regular"));
        }
    }

    /**
     * Resolves the path, then creates the Typeface only when the cache has no entry or a null
     * entry for that name. If the path lookup or asset loading throws, the exception is printed
     * and swallowed. The method then returns whatever is cached, which is null if creation never
     * succeeded.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        try {
            String fontPath = getFontPath(fontName);

            // Cache the typeface to avoid recreating multiple instances
            if (!typefaceCache.containsKey(fontName) || typefaceCache.get(fontName) == null) {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
                typefaceCache.put(fontName, typeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read after the try block, so a failed first load yields null and the view keeps a null
        // typeface.
        return typefaceCache.get(fontName);
    }

    /**
     * Does nothing when context is null. A null or empty name falls back to the "Regular" walk. A
     * null rootView matches none of the instanceof checks, so nothing happens.
     */
    public static void applyTypeface(Context context, View rootView, String fontName) {
        if (context == null) {
            return;
        }

        if (fontName == null || fontName.isEmpty()) {
            applyDefaultTypeface(context, rootView);
            return;
        }

        // Recurses with the same fontName, so the whole subtree gets one style; nested groups are
        // handled by the same call.
        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                applyTypeface(context, ((ViewGroup) rootView).getChildAt(i), fontName);
            }
        } else if (rootView instanceof Button) {
            Button button = (Button) rootView;
            button.setTypeface(getTypeface(context, fontName));
        } else if (rootView instanceof EditText) {
            EditText editText = (EditText) rootView;
            editText.setTypeface(getTypeface(context, fontName));
        } else if (rootView instanceof TextView) {
            TextView textView = (TextView) rootView;
            textView.setTypeface(getTypeface(context, fontName));
        }
    }
}
