/*
 * Holds, for one list screen, the option lists sent for each filter category next to the ids
 * picked in each. Callers pass a FilterName whose filterType selects the category:
 * setCurrentFilterValue toggles a pick and getCurrentFilterValueHave asks whether any pick exists.
 * getCurrentFilterValue returns the picked ids and getFilterData the options. Selection lists
 * start null, are created on the first set and are nulled again by clearCurrentFilter; days and
 * service allow several picks, while every other category keeps at most one.
 */
package com.loopeer.android.apps.idting4android.model;

import com.laputapp.model.BaseModel;

import java.util.ArrayList;

public class Filter extends BaseModel {
    /**
     * Option lists filled from JSON; getFilterData hands them out without copying.
     */
    public ArrayList<FilterItem> days;
    public ArrayList<FilterItem> subject;
    public ArrayList<FilterItem> endcity;
    public ArrayList<FilterItem> endscenic;
    public ArrayList<FilterItem> area;
    public ArrayList<FilterItem> type;
    public ArrayList<FilterItem> star;
    public ArrayList<FilterItem> service;

    /**
     * Picked ids, one list per category, null until the matching setter first runs; a setter adds
     * an id only when it is absent, so no list holds duplicates.
     */
    public ArrayList<String> daysId;
    public ArrayList<String> subjectId;
    public ArrayList<String> endcityId;
    public ArrayList<String> endscenicId;
    public ArrayList<String> areaId;
    public ArrayList<String> typeId;
    public ArrayList<String> starId;
    public ArrayList<String> serviceId;

    /**
     * Product type given by the one-argument constructor; the no-argument constructor leaves it
     * null.
     */
    public Product.ProductType mType;

    public Filter() {
    }

    public Filter(Product.ProductType type) {
        mType = type;
    }

    /**
     * Multi-select toggle: null clears all picks, an id already present is removed and any other
     * id is appended. Example: "1" then "2" gives [1, 2], and "1" again leaves [2].
     */
    public void setDaysId(String id) {
        if (daysId == null) {
            daysId = new ArrayList<String>();
        }
        if (id == null) {
            daysId.clear();
        } else {
            if (daysId.contains(id)) {
                daysId.remove(id);
            } else {
                daysId.add(id);
            }
        }
    }

    /**
     * Single-select toggle: null clears, picking the current id empties the list, and a new id
     * replaces the old one. Example: "a" gives [a], "b" gives [b], and "b" again gives [].
     */
    public void setSubjectId(String id) {
        if (subjectId == null) {
            subjectId = new ArrayList<String>();
        }
        if (id == null) {
            subjectId.clear();
        } else {
            if (subjectId.contains(id)) {
                subjectId.remove(id);
            } else {
                subjectId.clear();
                subjectId.add(id);
            }
        }
    }

    /**
     * Same single-select rule as setSubjectId.
     */
    public void setEndcityId(String id) {
        if (endcityId == null) {
            endcityId = new ArrayList<String>();
        }
        if (id == null) {
            endcityId.clear();
        } else {
            if (endcityId.contains(id)) {
                endcityId.remove(id);
            } else {
                endcityId.clear();
                endcityId.add(id);
            }
        }
    }

    /**
     * Same single-select rule; the walk and hotel scenic categories both land in this one list.
     */
    public void setEndscenicId(String id) {
        if (endscenicId == null) {
            endscenicId = new ArrayList<String>();
        }
        if (id == null) {
            endscenicId.clear();
        } else {
            if (endscenicId.contains(id)) {
                endscenicId.remove(id);
            } else {
                endscenicId.clear();
                endscenicId.add(id);
            }
        }
    }

    /**
     * Same single-select rule as setSubjectId, as are setTypeId and setStarId below.
     */
    public void setAreaId(String id) {
        if (areaId == null) {
            areaId = new ArrayList<String>();
        }
        if (id == null) {
            areaId.clear();
        } else {
            if (areaId.contains(id)) {
                areaId.remove(id);
            } else {
                areaId.clear();
                areaId.add(id);
            }
        }
    }


    public void setTypeId(String id) {
        if (typeId == null) {
            typeId = new ArrayList<String>();
        }
        if (id == null) {
            typeId.clear();
        } else {
            if (typeId.contains(id)) {
                typeId.remove(id);
            } else {
                typeId.clear();
                typeId.add(id);
            }
        }
    }

    public void setStarId(String id) {
        if (starId == null) {
            starId = new ArrayList<String>();
        }
        if (id == null) {
            starId.clear();
        } else {
            if (starId.contains(id)) {
                starId.remove(id);
            } else {
                starId.clear();
                starId.add(id);
            }
        }
    }

    /**
     * Multi-select toggle with the same rule as setDaysId.
     */
    public void setServiceId(String id) {
        if (serviceId == null) {
            serviceId = new ArrayList<String>();
        }
        if (id == null) {
            serviceId.clear();
        } else {
            if (serviceId.contains(id)) {
                serviceId.remove(id);
            } else {
                serviceId.add(id);
            }
        }
    }

    /**
     * Returns a flag, not the list: true only when the days list exists and holds at least one id.
     * Each get*Id below applies the same test to its own list.
     */
    public boolean getDaysId() {
        return daysId != null && daysId.size() >= 1;
    }

    public boolean getSubjectId() {
        return subjectId != null && subjectId.size() >= 1;
    }

    public boolean getEndcityId() {
        return endcityId != null && endcityId.size() >= 1;
    }

    public boolean getEndscenicId() {
        return endscenicId != null && endscenicId.size() >= 1;
    }

    public boolean getAreaId() {
        return areaId != null && areaId.size() >= 1;
    }

    public boolean getTypeId() {
        return typeId != null && typeId.size() >= 1;
    }

    public boolean getStarId() {
        return starId != null && starId.size() >= 1;
    }

    public boolean getServiceId() {
        return serviceId != null && serviceId.size() >= 1;
    }


    /**
     * Routes a pick to the category's setter by filterType. The walk, hotel and ticket subject
     * variants share subjectId and both scenic variants share endscenicId, so a pick made under
     * one shows under the others on the same Filter. A filterType with no case is ignored, a null
     * filterItem throws, and an item with a null id clears that category.
     */
    public void setCurrentFilterValue(FilterName filterName, FilterItem filterItem) {
        switch (filterName.filterType) {
            case ENDCITY:
                setEndcityId(filterItem.id);
                break;
            case ENDSCENICWALK:
                setEndscenicId(filterItem.id);
                break;
            case SUBJECTWALK:
                setSubjectId(filterItem.id);
                break;
            case DAYS:
                setDaysId(filterItem.id);
                break;
            case TYPE:
                setTypeId(filterItem.id);
                break;
            case STAR:
                setStarId(filterItem.id);
                break;
            case ENDSCENICHOTEL:
                setEndscenicId(filterItem.id);
                break;
            case SUBJECTHOTEL:
                setSubjectId(filterItem.id);
                break;
            case SUBJECTTICKET:
                setSubjectId(filterItem.id);
                break;
            case AREA:
                setAreaId(filterItem.id);
                break;
        }
    }

    /**
     * Same routing as setCurrentFilterValue; a filterType with no case yields false.
     */
    public boolean getCurrentFilterValueHave(FilterName filterName) {
        boolean result = false;
        switch (filterName.filterType) {
            case ENDCITY:
                result = getEndcityId();
                break;
            case ENDSCENICWALK:
                result = getEndscenicId();
                break;
            case SUBJECTWALK:
                result = getSubjectId();
                break;
            case DAYS:
                result = getDaysId();
                break;
            case TYPE:
                result = getTypeId();
                break;
            case STAR:
                result = getStarId();
                break;
            case ENDSCENICHOTEL:
                result = getEndscenicId();
                break;
            case SUBJECTHOTEL:
                result = getSubjectId();
                break;
            case SUBJECTTICKET:
                result = getSubjectId();
                break;
            case AREA:
                result = getAreaId();
                break;
        }
        return result;
    }

    /**
     * Returns the live selection list, not a copy, so edits by the caller change this Filter. It
     * is null before the first pick, after clearCurrentFilter, or for a filterType with no case.
     */
    public ArrayList<String> getCurrentFilterValue(FilterName filterName) {
        ArrayList<String> result = null;
        switch (filterName.filterType) {
            case ENDCITY:
                result = endcityId;
                break;
            case ENDSCENICWALK:
                result = endscenicId;
                break;
            case SUBJECTWALK:
                result = subjectId;
                break;
            case DAYS:
                result = daysId;
                break;
            case TYPE:
                result = typeId;
                break;
            case STAR:
                result = starId;
                break;
            case ENDSCENICHOTEL:
                result = endscenicId;
                break;
            case SUBJECTHOTEL:
                result = subjectId;
                break;
            case SUBJECTTICKET:
                result = subjectId;
                break;
            case AREA:
                result = areaId;
                break;
        }
        return result;
    }

    /**
     * Sets every selection list back to null while the option lists and mType stay, so the next
     * setter call starts from a fresh empty list.
     */
    public void clearCurrentFilter() {
        daysId = null;
        subjectId = null;
        endcityId = null;
        endscenicId = null;
        areaId = null;
        typeId = null;
        starId = null;
        serviceId = null;
        daysId = null;
        subjectId = null;
        endcityId = null;
        endscenicId = null;
        serviceId = null;
        subjectId = null;
        areaId = null;
    }

    /**
     * Same category routing as the selection methods but over the option lists; the subject and
     * scenic variants again share one list each, and an unmatched filterType gives null.
     */
    public ArrayList<FilterItem> getFilterData(FilterName filterName) {
        ArrayList<FilterItem> result = null;
        switch (filterName.filterType) {
            case ENDCITY:
                result = endcity;
                break;
            case ENDSCENICWALK:
                result = endscenic;
                break;
            case SUBJECTWALK:
                result = subject;
                break;
            case DAYS:
                result = days;
                break;
            case TYPE:
                result = type;
                break;
            case STAR:
                result = star;
                break;
            case ENDSCENICHOTEL:
                result = endscenic;
                break;
            case SUBJECTHOTEL:
                result = subject;
                break;
            case SUBJECTTICKET:
                result = subject;
                break;
            case AREA:
                result = area;
                break;
        }
        return result;
    }

}
