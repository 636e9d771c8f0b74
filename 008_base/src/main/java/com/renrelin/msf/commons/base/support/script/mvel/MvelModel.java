/*
 * Wraps an MVEL expression as a Model that reads or writes a value on a root object. Reads compile
 * the expression once into a static cache, shared by every instance and keyed by the expression
 * text, then run it with the root plus the extra variables. Any Model found as the root, a
 * variable or the default is unwrapped on each call, so the value is current at evaluation time.
 * When a read yields null, the default Model's value is used instead.
 */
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
 * 基于表达式的值.
 * <pre>
 * new MvelModel("id")
 * </pre>
 *
 */
public class MvelModel<T> implements Model<T> {
    /**
     * Name under which the root object is also placed in the variable map, so expressions can
     * refer to it explicitly.
     */
    public static final String ROOT_VAR = "root";

    /**
     * 编译后表达式的缓存
     */
    private static final ConcurrentHashMap<String, Serializable> COMPILED_GET = new ConcurrentHashMap<>();
    /**
     * Set expressions are cached apart from get expressions, because the same text compiles
     * differently for assignment.
     */
    private static final ConcurrentHashMap<String, Serializable> COMPILED_SET = new ConcurrentHashMap<>();

    /** 对象 */
    private final Object root;
    /** 表达式 */
    private final String expression;
    /** 变量对应的值或 Model */
    private final Map<String, Object> variables = new HashMap<>();
    /** 没拿到值时使用的 Model */
    private Model<T> defaultValue;

    /**
     * Instantiates a new Mvel Instance.
     *
     * @param expression 表达式
     */
    public MvelModel(String expression) {
        this(null, expression);
    }

    /**
     * Instantiates a new Mvel instance.
     *
     * @param root       模型对象
     * @param expression 表达式
     */
    public MvelModel(Object root, String expression) {
        // Blank expressions are rejected at once, so the cache lookups never see an empty key.
        if (StringUtils.isBlank(expression)) {
            throw new IllegalArgumentException("Expression is blank");
        }
        this.root = root;
        this.expression = expression;
    }

    /**
     * 获取值根对象，如果是Model则取它的值
     */
    public Object getRoot() {
        // The root is resolved on every call, so a Model root is evaluated lazily each time.
        return (root instanceof Model) ? ModelUtils.getObject((Model<?>) root) : root;
    }

    /**
     * 获取表达式
     */
    public String getExpression() {
        return expression;
    }

    protected Serializable getCompiledGetExpression() {
        // computeIfAbsent compiles each distinct expression at most once across all instances and
        // threads.
        return COMPILED_GET.computeIfAbsent(getExpression(), MVEL::compileExpression);
    }

    protected Serializable getCompiledSetExpression() {
        return COMPILED_SET.computeIfAbsent(getExpression(), MVEL::compileSetExpression);
    }

    /**
     * 如果没取到值时使用此Model的值
     *
     * @param defaultValue 默认值
     * @return 当前对象
     */
    public MvelModel<T> withDefaultValue(Object defaultValue) {
        // Plain values are wrapped via ModelImpl.of, so getObject can treat every default the same
        // way.
        this.defaultValue = defaultValue instanceof Model ? (Model) defaultValue : ModelImpl.of(defaultValue);
        return this;
    }

    public MvelModel<T> addVariable(String name, Object value) {
        variables.put(name, value);
        return this;
    }

    @Override
    public T getObject() {
        T result = null;
        Serializable compiled = getCompiledGetExpression();
        if (compiled != null) {
            result = (T) MVEL.executeExpression(compiled, getRoot(), newVariableMap());
        } else {
            result = (T) MVEL.eval(getExpression(), getRoot(), newVariableMap());
        }

        // A null result from the expression falls back to the default; without one the result
        // stays whatever ModelUtils returns for a null Model.
        if (result == null) {
            result = ModelUtils.getObject(defaultValue);
        }
        return result;
    }

    @Override
    public void setObject(T value) {
        // Only the root object receives the assignment; the added variables are not passed to the
        // set expression.
        MVEL.executeSetExpression(getCompiledSetExpression(), getRoot(), value);
    }

    protected Map<String, Object> newVariableMap() {
        Map<String, Object> ctx = new HashMap<>(16);
        for (Map.Entry<String, Object> pair : variables.entrySet()) {
            String name = pair.getKey();
            // Model variables are unwrapped here, so the expression sees plain values, not Model
            // wrappers.
            Object value = (pair.getValue() instanceof Model) ? ModelUtils.getObject((Model) pair.getValue())
                : pair.getValue();
            ctx.put(name, value);
        }
        // Put in last, so "root" overrides any user variable of the same name.
        ctx.put(ROOT_VAR, getRoot());
        return ctx;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
            .append("root", getRoot())
            .append("expression", getExpression())
            .build();
    }
}
