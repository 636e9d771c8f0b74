/*
 * Deployment query parameter carrying only PageModel's paging fields.
 */
package com.renrelin.msf.workflow.param;

import com.renrelin.msf.commons.model.page.PageModel;

public class DeploymentQueryParam extends PageModel {

    public DeploymentQueryParam(){
        super();
    }

}
