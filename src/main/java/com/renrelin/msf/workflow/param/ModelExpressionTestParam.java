/*
 * Input for testing an expression against variables: the expression text plus all the variables as
 * one JSON string.
 */
package com.renrelin.msf.workflow.param;

public class ModelExpressionTestParam {
    private String expression;
    /**
     * Raw JSON text; nothing in this class parses or validates it.
     */
    private String variablesJson;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getVariablesJson() {
        return variablesJson;
    }

    public void setVariablesJson(String variablesJson) {
        this.variablesJson = variablesJson;
    }
}
