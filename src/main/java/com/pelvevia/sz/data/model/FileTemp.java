/*
 * Gson fills tempList from the index; it stays null when the key is absent.
 */
package com.pelvevia.sz.data.model;

import java.util.List;

/**
 * The template index.
 */
public class FileTemp {
    private List<TempInfo> tempList;

    public List<TempInfo> getTempList() {
        return tempList;
    }
}
