/*
 * Runs the Groovy expression evaluator inside the full application context against a fixed root of
 * three variables. Expressions built from spreadsheet-style functions are evaluated on a binding
 * that BindingFactory makes from that root. A compiled script is then re-run with fresh bindings.
 * Unknown names must come back as Groovy's own missing-property and missing-method exceptions.
 */
package com.renrelin.msf.script;

import com.google.common.collect.ImmutableMap;
import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.base.support.script.groovy.BindingFactory;
import com.renrelin.msf.commons.base.support.script.groovy.ScriptEvaluator;

import groovy.lang.Binding;
import groovy.lang.MissingMethodException;
import groovy.lang.MissingPropertyException;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.script.CompiledScript;
import javax.script.SimpleBindings;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(classes = UserServiceApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ScriptEvaluatorTest {

    @Autowired
    private ScriptEvaluator scriptEvaluator;

    @Autowired
    private BindingFactory bindingFactory;

    /**
     * Each call builds a new binding, so no test sees another test's variables; qty is negative so
     * the sign rules of ABS and MOD show, and day is a date string for TODATE.
     */
    private Binding binding() {
        Map<String, Object> root = ImmutableMap.of("name", "Widget-01", "qty", -7, "day", "2024-03-15");
        return bindingFactory.create(root);
    }

    @Test
    void evaluatesEachFunctionGroupOnVariablesOfTheRoot() {
        // LEFT gives "Widget", UPPER gives "WIDGET", SUBSTITUTE turns W into V for "VIDGET";
        // MID(name, 7, 2) must give "01", which means its start is a zero-based index (index 7 of
        // "Widget-01" is '0').
        assertThat(scriptEvaluator.evaluate(
                "[SUBSTITUTE(UPPER(LEFT(name, 6)), 'W', 'V'), MID(name, 7, 2), CONTAINS(name, '-')]", binding()))
                .isEqualTo(Arrays.asList("VIDGET", "01", true));
        // 'b' occurs inside 'abc' yet gives false, so REGEX needs the whole string to match, not
        // just a part of it.
        assertThat(scriptEvaluator.evaluate("[REGEX('abc', 'a.c'), REGEX('abc', 'b')]", binding()))
                .isEqualTo(Arrays.asList(true, false));
        // ABS(-7) is 7 and MOD(-7, 3) is -1, so the remainder keeps the dividend's sign; SQRT(16)
        // + 0.456 is 4.456, rounded to 4.46; these three compare as BigDecimal with their scales,
        // while MAX(-7, 2) stays the Integer 2.
        assertThat(scriptEvaluator.evaluate(
                "[ABS(qty), MOD(qty, 3), ROUND(SQRT(16) + 0.456, 2), MAX(qty, 2)]", binding()))
                .isEqualTo(Arrays.asList(new BigDecimal("7"), new BigDecimal("-1"), new BigDecimal("4.46"), 2));
        // ISNUMBER(qty) is true and NOT(ISNULL(name)) is true, so AND picks the CASE branch; CASE
        // walks value/result pairs (1, then -7) and keeps the last argument as its default.
        assertThat(scriptEvaluator.evaluate(
                "IF(AND(ISNUMBER(qty), NOT(ISNULL(name))), CASE(qty, 1, 'one', -7, 'minus seven', 'other'), 'no')",
                binding())).isEqualTo("minus seven");
        // YEAR and MONTH give 2024 and 3, so 2024 * 10000 + 3 * 100 = 20240300; DAY of DATE(2024,
        // 3, 16) adds 16, which shows that DATE takes a one-based month.
        assertThat(scriptEvaluator.evaluate(
                "YEAR(TODATE(day)) * 10000 + MONTH(TODATE(day)) * 100 + DAY(DATE(2024, 3, 16))", binding()))
                .isEqualTo(20240316);
    }

    @Test
    void reusesACompiledScriptWithNewBindings() throws Exception {
        // One compiled script is evaluated twice with different bindings, 2 * 3 = 6 and then 5 * 4
        // = 20, so no values are carried over from the first run.
        CompiledScript script = scriptEvaluator.compile("price * qty");
        assertThat(script.eval(new SimpleBindings(ImmutableMap.of("price", 2, "qty", 3)))).isEqualTo(6);
        assertThat(script.eval(new SimpleBindings(ImmutableMap.of("price", 5, "qty", 4)))).isEqualTo(20);
        // evaluate also takes a plain Map as its variables; the same source with price 5 and then
        // 9 gives 1 and then 5.
        assertThat(scriptEvaluator.evaluate("price - qty", ImmutableMap.of("price", 5, "qty", 4))).isEqualTo(1);
        assertThat(scriptEvaluator.evaluate("price - qty", ImmutableMap.of("price", 9, "qty", 4))).isEqualTo(5);
    }

    @Test
    void unknownVariableOrFunctionRaisesGroovysMissingError() {
        // An empty map and the factory's binding fail in the same way, so the binding gives no
        // default value for unknown names; an unknown function raises MissingMethodException.
        assertThatThrownBy(() -> scriptEvaluator.evaluate("missing + 1", Collections.emptyMap()))
                .isInstanceOf(MissingPropertyException.class);
        assertThatThrownBy(() -> scriptEvaluator.evaluate("missing + 1", binding()))
                .isInstanceOf(MissingPropertyException.class);
        assertThatThrownBy(() -> scriptEvaluator.evaluate("NOSUCH(name)", binding()))
                .isInstanceOf(MissingMethodException.class);
    }
}
