package com.renrelin.msf.commons.base.support.script.mvel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.mvel2.MVEL;

/**
 * @description mvel模型
 */
public class MvelModel<T> implements Model<T>
{


    /** var name to store root object in context */
    public static final String ROOT_VAR = "root";

    /** cache expressions compilations */
    private static ConcurrentHashMap<String, Serializable> COMPILED_GET = new ConcurrentHashMap<String, Serializable>();
    /** cache expressions compilations */
    private static ConcurrentHashMap<String, Serializable> COMPILED_SET = new ConcurrentHashMap<String, Serializable>();


    /** top-level object (bean or model) */
    private Object root;

    /** the expression */
    private String expression;

    /** default object model in case expression evaluates to null */
    private Model<T> defaultValue;

    /** optional variables available in the context */
    private Map<String, Object> variables = new HashMap<String, Object>();

    /**
     * Constructor
     *
     * @param expression MVEL expression
     */
    public MvelModel(String expression) {
        // With no root, the expression can reach only the added variables.
        this(null, expression);
    }

    /**
     * Constructor
     *
     * @param root the root object (usually a Bean or top-level Model)
     * @param expression the MVEL expression
     */
    public MvelModel(Object root, String expression) {
        // Checked only when JVM assertions are enabled. A null expression fails later, because the
        // compiled caches reject null keys.
        assert !StringUtils.isBlank(expression);
        this.root = root;
        this.expression = expression;
    }

    /**
     * @return the root object
     */
    public Object getRoot() {
        // A Model root is unwrapped on every call, so each evaluation sees its current value.
        return root instanceof Model ? ModelUtils.getObject((Model)root) : root;
    }

    /**
     * @return the MVEL expression
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Returns the compiled get expression for evaluation.
     * 
     * @return the compiled get expression for evaluation.
     */
    protected Serializable getCompiledGetExpression()
    {
        String expression = getExpression();
        // The cache is static, keyed by expression text alone, and never evicted, so one
        // compilation is shared by all instances and roots.
        Serializable compiled = COMPILED_GET.get(expression);
        if (compiled == null) 
        {
            // Two threads may both compile the same expression here, and the later put replaces
            // the earlier one.
            compiled = MVEL.compileExpression(expression);
            COMPILED_GET.put(expression, compiled);
        }
        return compiled;
    }

    /**
     * Returns the compiled set expression for evaluation.
     * 
     * @return the compiled set expression for evaluation.
     */
    protected Serializable getCompiledSetExpression()
    {
        String expression = getExpression();
        // Separate from the get cache, because the same text compiles differently as an assignment
        // target.
        Serializable compiled = COMPILED_SET.get(expression);
        if (compiled == null) 
        {
            compiled = MVEL.compileSetExpression(expression);
            COMPILED_SET.put(expression, compiled);
        }
        return compiled;
    }

    /**
     * Specify the default object model to return in @getObject if
     * the expression evaluates to null;
     *
     * @param defaultValue the default value object
     * @return current instance
     */
    @SuppressWarnings("unchecked")
    public MvelModel<T> withDefaultValue(Object defaultValue) {
        // A plain value is wrapped in a ModelImpl. A Model is kept as is and read only when a null
        // result needs a fallback.
        this.defaultValue = defaultValue instanceof Model ? (Model<T>)defaultValue : (Model<T>)ModelImpl.of(defaultValue);
        return this;
    }

    /**
     * Sets the variable name to value in the evaluation context.
     * 
     * @param name the variable name
     * @param value the variable value
     * @return current instance
     */
    public MvelModel<T> addVariable(String name, Object value)
    {
        variables.put(name, value);
        return this;
    }

    /**
     * Returns the evaluated value of compiled expression on the root object.
     *
     * @return the evaluated value of compiled expression
     */
    @SuppressWarnings("unchecked")
    @Override
    public T getObject()
    {
        T result = null;
        Serializable compiled = getCompiledGetExpression();

        if (compiled != null)
            result = (T) MVEL.executeExpression(compiled, getRoot(), newVariableMap());
        else
            // Something wrong happened
            result = (T)MVEL.eval(getExpression(), getRoot(), newVariableMap());

        // Falls back to the default model, or to null if no default was given.
        if (result == null)
            return ModelUtils.getObject(defaultValue);
        else
            return result;
    }

    /**
     * Sets the value based onto the root object using the compiled expression.
     *
     * @param value value to set
     */
    @Override
    public void setObject(T value)
    {
        // Variables are not passed here, so a set expression can only reach the root.
        MVEL.executeSetExpression(getCompiledSetExpression(), getRoot(), value);
    }

    /**
     * Prepares an evaluation context with variables for expression evaluation.
     * 
     * @return an evaluation context with variables for evaluation
     */
    protected Map<String, Object> newVariableMap()
    {
        // A fresh map per evaluation keeps one run's changes from leaking into the next.
        Map<String, Object> ctx = new HashMap<String, Object>();

        for (Map.Entry<String, Object> pair : variables.entrySet()) 
        {
            String name = pair.getKey();
            // Model variables are unwrapped now, so later changes to them are seen by the next
            // evaluation.
            Object value = pair.getValue() instanceof Model ? ModelUtils.getObject((Model)pair.getValue()) : pair.getValue();
            ctx.put(name, value);
        }

        // Put last, so "root" always names the root even if a variable uses that name.
        ctx.put(ROOT_VAR, getRoot());

        return ctx;
    }

    @Override
    public String toString()
    {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("root", getRoot())
                .append("expression", getExpression())
                .build();
    }
}
