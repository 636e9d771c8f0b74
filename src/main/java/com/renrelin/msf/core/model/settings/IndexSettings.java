/*
 * Groups home-page components into two lists, small and medium, in a serializable holder. The
 * setters store the given list itself and the getters return it, so callers share and can change
 * the same list; either list may be null.
 */
package com.renrelin.msf.core.model.settings;

import com.renrelin.msf.core.model.organization.indexsetting.IndexComponent;

import java.io.Serializable;
import java.util.List;

public class IndexSettings implements Serializable {
    private static final long serialVersionUID = 4742613443466216016L;
    private List<IndexComponent> smallComponets;
    private List<IndexComponent> mediumComponets;

    public List<IndexComponent> getSmallComponets() {
        return smallComponets;
    }

    public void setSmallComponets(List<IndexComponent> smallComponets) {
        this.smallComponets = smallComponets;
    }

    public List<IndexComponent> getMediumComponets() {
        return mediumComponets;
    }

    public void setMediumComponets(List<IndexComponent> mediumComponets) {
        this.mediumComponets = mediumComponets;
    }
}
