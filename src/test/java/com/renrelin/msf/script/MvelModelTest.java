/*
 * Evaluates MVEL expressions against an Item bean through MvelModel, using an added variable and a
 * default value for a null property. It then writes a property through setObject on a model
 * wrapped with ModelImpl.of.
 */
package com.renrelin.msf.script;

import com.renrelin.msf.commons.base.support.script.mvel.ModelImpl;
import com.renrelin.msf.commons.base.support.script.mvel.MvelModel;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class MvelModelTest {

    public static class Item {
        private String name = "bolt";
        private Integer qty = 3;
        private String note;

        public String getName() {
            return name;
        }

        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

        public String getNote() {
            return note;
        }
    }

    @Test
    void evaluatesAndSetsExpressionsOnABean() {
        Item item = new Item();
        // qty 3 times factor 2 gives 6, joined to the name as "bolt/6".
        assertThat(new MvelModel<String>(item, "name + '/' + (qty * factor)").addVariable("factor", 2).getObject())
                .isEqualTo("bolt/6");
        // note is null, so the default "none" is returned.
        assertThat(new MvelModel<Object>(item, "note").withDefaultValue("none").getObject()).isEqualTo("none");

        // Setting through the model calls setQty, as the next assertion on item shows.
        new MvelModel<Object>(ModelImpl.of(item), "qty").setObject(9);
        assertThat(item.getQty()).isEqualTo(9);
    }
}
