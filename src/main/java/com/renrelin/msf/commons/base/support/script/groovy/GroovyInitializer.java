/*
 * Registers the scripting engine's built-in functions with the shared binding factory once Spring
 * has refreshed its context. On each refresh event the listener creates a
 * PropertyAndMethodEnhancer and fills it with one new instance of every date, logic, math and text
 * function class. It then appends that enhancer to the compound enhancer held by the injected
 * BindingFactory. The enhancer chain inside that factory is the only state changed here, and it is
 * changed in place, not replaced. The field must already be injected when the event arrives, which
 * Spring's refresh order provides because singleton beans are wired before ContextRefreshedEvent
 * is published.
 */
package com.renrelin.msf.commons.base.support.script.groovy;

import com.renrelin.msf.commons.base.support.script.method.datetime.Date;
import com.renrelin.msf.commons.base.support.script.method.datetime.Day;
import com.renrelin.msf.commons.base.support.script.method.datetime.Month;
import com.renrelin.msf.commons.base.support.script.method.datetime.Now;
import com.renrelin.msf.commons.base.support.script.method.datetime.ToDate;
import com.renrelin.msf.commons.base.support.script.method.datetime.Today;
import com.renrelin.msf.commons.base.support.script.method.datetime.Year;
import com.renrelin.msf.commons.base.support.script.method.logic.And;
import com.renrelin.msf.commons.base.support.script.method.logic.Case;
import com.renrelin.msf.commons.base.support.script.method.logic.FirstNonNull;
import com.renrelin.msf.commons.base.support.script.method.logic.If;
import com.renrelin.msf.commons.base.support.script.method.logic.IsNull;
import com.renrelin.msf.commons.base.support.script.method.logic.IsNumber;
import com.renrelin.msf.commons.base.support.script.method.logic.Not;
import com.renrelin.msf.commons.base.support.script.method.logic.Or;
import com.renrelin.msf.commons.base.support.script.method.math.Abs;
import com.renrelin.msf.commons.base.support.script.method.math.Ceiling;
import com.renrelin.msf.commons.base.support.script.method.math.Exp;
import com.renrelin.msf.commons.base.support.script.method.math.Floor;
import com.renrelin.msf.commons.base.support.script.method.math.Ln;
import com.renrelin.msf.commons.base.support.script.method.math.Log;
import com.renrelin.msf.commons.base.support.script.method.math.Max;
import com.renrelin.msf.commons.base.support.script.method.math.Min;
import com.renrelin.msf.commons.base.support.script.method.math.Mod;
import com.renrelin.msf.commons.base.support.script.method.math.Round;
import com.renrelin.msf.commons.base.support.script.method.math.Sqrt;
import com.renrelin.msf.commons.base.support.script.method.text.Begins;
import com.renrelin.msf.commons.base.support.script.method.text.Br;
import com.renrelin.msf.commons.base.support.script.method.text.Contains;
import com.renrelin.msf.commons.base.support.script.method.text.Find;
import com.renrelin.msf.commons.base.support.script.method.text.FirstNonBlank;
import com.renrelin.msf.commons.base.support.script.method.text.IsBlank;
import com.renrelin.msf.commons.base.support.script.method.text.Left;
import com.renrelin.msf.commons.base.support.script.method.text.Len;
import com.renrelin.msf.commons.base.support.script.method.text.Lower;
import com.renrelin.msf.commons.base.support.script.method.text.Lpad;
import com.renrelin.msf.commons.base.support.script.method.text.Mid;
import com.renrelin.msf.commons.base.support.script.method.text.Regex;
import com.renrelin.msf.commons.base.support.script.method.text.Right;
import com.renrelin.msf.commons.base.support.script.method.text.Rpad;
import com.renrelin.msf.commons.base.support.script.method.text.SubStitute;
import com.renrelin.msf.commons.base.support.script.method.text.Text;
import com.renrelin.msf.commons.base.support.script.method.text.ToNumber;
import com.renrelin.msf.commons.base.support.script.method.text.Trim;
import com.renrelin.msf.commons.base.support.script.method.text.Upper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

/**
 * Runs on every ContextRefreshedEvent, and each run appends one more enhancer holding new function
 * instances.
 */
@Component
public class GroovyInitializer implements ApplicationListener<ContextRefreshedEvent> {
    /**
     * The factory's enhancer chain is modified in place. Any code holding this same bean therefore
     * sees the appended functions once the event has been handled.
     */
    @Autowired
    private BindingFactory _bindingFactory;

    /**
     * Spring calls this with the refreshed context's event after injection is complete, so
     * _bindingFactory is set by then. The event itself is not read, so every refresh follows the
     * same path.
     */
    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // Registers the built-in date, logic, math and text functions so scripts can call them by
        // name. The final cast requires the BindingFactory bean to be a BindingFactoryImpl whose
        // enhancer is a CompoundEnhancer. Any other type throws ClassCastException, and a null
        // enhancer throws NullPointerException.
        PropertyAndMethodEnhancer enhancer = new PropertyAndMethodEnhancer();

        // The whole group is appended after any enhancers already in the global chain.
        enhancer.add(
                //时间,日期函数
                new Date(),
                new Day(),
                new Month(),
                new Now(),
                new ToDate(),
                new Today(),
                new Year(),
                //逻辑函数
                new And(),
                new Case(),
                new FirstNonNull(),
                new If(),
                new IsNull(),
                new IsNumber(),
                new Not(),
                new Or(),
                //数学计算函数
                new Abs(),
                new Ceiling(),
                new Exp(),
                new Floor(),
                new Ln(),
                new Log(),
                new Max(),
                new Min(),
                new Mod(),
                new Round(),
                new Sqrt(),
                //文本处理函数
                new Begins(),
                new Br(),
                new Contains(),
                new Find(),
                new FirstNonBlank(),
                new IsBlank(),
                new Left(),
                new Len(),
                new Lower(),
                new Lpad(),
                new Mid(),
                new Regex(),
                new Right(),
                new Rpad(),
                new SubStitute(),
                new Text(),
                new ToNumber(),
                new Trim(),
                new Upper());

        ((CompoundEnhancer) ((BindingFactoryImpl) _bindingFactory).getEnhancer()).append(enhancer);
    }
}
