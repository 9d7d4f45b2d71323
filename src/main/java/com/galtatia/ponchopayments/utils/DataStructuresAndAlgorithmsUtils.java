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
        // When openingTag is absent, indexOf returns -1 and the substring starts at
        // openingTag.length() - 1. When the closing tag is absent, the second substring throws
        // StringIndexOutOfBoundsException.
        int openingTagIndex = stringToProcess.indexOf(openingTag);
        // The closing tag is searched only after the first opening tag, so the result spans to the
        // nearest close and nested tags are not handled.
        String stringInProgress = stringToProcess.substring(openingTagIndex + openingTag.length());
        int correspondingCloseTagIndex = stringInProgress.indexOf(correspondingClose);
        stringToProcess = stringInProgress.substring(0, correspondingCloseTagIndex);
        return stringToProcess;
    }

}
