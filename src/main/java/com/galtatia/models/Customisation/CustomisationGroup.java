/*
 * Holds one group of customisation options: a label, a description, the list of CustomisationData
 * entries in the group, optional filter strings and several boolean flags. All state is set and
 * read through plain accessors, with no checks or derived values.
 */
package com.galtatia.models.Customisation;

import java.util.List;

public class CustomisationGroup {

    /**
     * The flags isRadio, isCheckBox, isScrollView and isIntrinsic all start false. Nothing here
     * stops more than one of them being true at once.
     */
    private boolean isRadio = false;
    private String groupLabel;
    private String groupDescription;
    private boolean isCheckBox = false;
    private boolean isScrollView = false;
    /**
     * Stays null until setDataList is called. The getter returns this same list object, so changes
     * made through it change the group.
     */
    private List<CustomisationData> dataList;
    private boolean isIntrinsic = false;
    /**
     * Stays null until setFilterOptions is called, just like dataList.
     */
    private List<String> filterOptions;


    public boolean isRadio() {
        return isRadio;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean isCheckBox) {
        this.isCheckBox = isCheckBox;
    }

    public boolean isScrollView() {
        return isScrollView;
    }

    public void setScrollView(boolean isScrollView) {
        this.isScrollView = isScrollView;
    }

    public List<CustomisationData> getDataList() {
        return dataList;
    }

    public void setDataList(List<CustomisationData> dataList) {
        this.dataList = dataList;
    }

    public boolean isIntrinsic() {
        return isIntrinsic;
    }

    public void setIntrinsic(boolean intrinsic) {
        isIntrinsic = intrinsic;
    }

    public List<String> getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(List<String> filterOptions) {
        this.filterOptions = filterOptions;
    }
}
