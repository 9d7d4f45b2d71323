package com.galtatia.ponchopayments.utils;

public class DataStructuresAndAlgorithmsUtils {
    /**
     * Get data between opening and closing tag
     *
     * @param stringToProcess    Data on which to perform operation
     * @param openingTag         Opening Tag
     * @param correspondingClose Corresponding Closing tag
     * @return Data accumulated between opening and closing Tags
     */
    public static String substringBetween(String stringToProcess, String openingTag, String correspondingClose) {
        // When openingTag is absent, a StringIndexOutOfBoundsException is thrown. When the closing
        // tag does not follow it, the data runs to the end of the text.
        int openingTagIndex = stringToProcess.indexOf(openingTag);
        if (openingTagIndex < 0) {
            throw new StringIndexOutOfBoundsException("Opening tag not found");
        }
        // The closing tag is searched only after the first opening tag, so the result spans to the
        // nearest close and nested tags are not handled.
        String stringInProgress = stringToProcess.substring(openingTagIndex + openingTag.length());
        int correspondingCloseTagIndex = stringInProgress.indexOf(correspondingClose);
        return correspondingCloseTagIndex < 0 ? stringInProgress : stringInProgress.substring(0, correspondingCloseTagIndex);
    }

}
