/*
 * Holds a home-page layout as two IndexComponent lists, small and medium, storing and returning
 * them without any checks.
 */
package com.renrelin.msf.core.model.organization.indexsetting;

import java.io.Serializable;
import java.util.List;

/**
 * 首页设置对象
 */
public class IndexSettings implements Serializable {
    private static final long serialVersionUID = 4742613443466216016L;

    /**
     * 小应用组件list
     */
    private List<IndexComponent> smallComponets;

    /**
     * 中部应用组件list
     */
    private List<IndexComponent> mediumComponets;

    public List<IndexComponent> getSmallComponets() {
        return smallComponets;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through the
     * getter; null is accepted.
     */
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
