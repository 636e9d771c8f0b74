/*
 * Checks the SQL fragments that SqlHelper returns for each DatabaseType, and its formatter. The
 * overloads without a type are expected to give the mysql form. Every assertion compares against
 * the exact expected string.
 */
package com.renrelin.msf.commons.sql;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class SqlHelperTest {

    @Test
    void fragmentsFollowTheDatabaseType() {
        // the default type is mysql
        assertThat(SqlHelper.locate("'a'", "name")).isEqualTo("locate('a', name)");
        assertThat(SqlHelper.locate(DatabaseType.oracle, "'a'", "name")).isEqualTo("instr(name, 'a')");
        assertThat(SqlHelper.locate(DatabaseType.sqlserver, "'a'", "name")).isEqualTo("charindex('a', name)");
        // h2 gets an empty string for locate, as sqlserver does for groupConcat below.
        assertThat(SqlHelper.locate(DatabaseType.h2, "'a'", "name")).isEmpty();

        // With three values, ifnull nests: ifnull(a, b) becomes the first argument of the outer
        // call.
        assertThat(SqlHelper.ifnull("a", "b", "c")).isEqualTo("ifnull(ifnull(a, b), c)");
        assertThat(SqlHelper.ifnull(DatabaseType.sqlserver, "a", "b")).isEqualTo("isnull(a, b)");
        assertThat(SqlHelper.ifnull(DatabaseType.oracle, "a", "b", "c")).isEqualTo("nvl(nvl(a, b), c)");

        assertThat(SqlHelper.concat("a", "b")).isEqualTo("concat(a,b)");
        assertThat(SqlHelper.concat(DatabaseType.sqlserver, "a", "b")).isEqualTo("a+b");
        assertThat(SqlHelper.concat(DatabaseType.oracle, "a", "b")).isEqualTo("a||b");

        assertThat(SqlHelper.substring("a", 2, 3)).isEqualTo("substring(a,2,3)");
        assertThat(SqlHelper.substring(DatabaseType.sqlserver, "a", 2, 3)).isEqualTo("substring(a,2,3)");
        assertThat(SqlHelper.substring(DatabaseType.oracle, "a", 2, 3)).isEqualTo("substr(a,2,3)");

        assertThat(SqlHelper.groupConcat("a")).isEqualTo("group_concat(a)");
        assertThat(SqlHelper.groupConcat(DatabaseType.oracle, "a")).isEqualTo("wm_concat(a)");
        assertThat(SqlHelper.groupConcat(DatabaseType.sqlserver, "a")).isEmpty();

        assertThat(SqlHelper.withNoLock()).isEmpty();
        assertThat(SqlHelper.withNoLock(DatabaseType.sqlserver)).isEqualTo("with(nolock)");

        assertThat(SqlHelper.toLimitSql("select a from t", 10)).isEqualTo("select a from t limit 10");
        // The leading space is dropped, select is lowercased, and top 10 goes right after it.
        assertThat(SqlHelper.toLimitSql(DatabaseType.sqlserver, " SELECT a from t", 10)).isEqualTo("select top 10 a from t");
        assertThat(SqlHelper.toLimitSql(DatabaseType.oracle, "select a from t", 10))
                .isEqualTo("select * from (select a from t) where rownum<=10");

        // On mysql, numeric becomes decimal and varchar becomes plain char without its length.
        // Oracle keeps the type as given.
        assertThat(SqlHelper.cast("a", "numeric(10,2)")).isEqualTo("cast(a as decimal(10,2))");
        assertThat(SqlHelper.cast("a", "varchar(20)")).isEqualTo("cast(a as char)");
        assertThat(SqlHelper.cast(DatabaseType.oracle, "a", "varchar(20)")).isEqualTo("cast(a as varchar(20))");
    }

    @Test
    void formatLaysOutOneClausePerLine() {
        // Keywords come out upper-case, commas and = gain spaces, and each clause starts a new
        // line.
        assertThat(SqlHelper.format("select a,b from t where x=1 order by a"))
                .isEqualTo("SELECT a, b\nFROM t\nWHERE x = 1\nORDER BY a");
        // text that is no SQL comes back as it was
        assertThat(SqlHelper.format("selec a frm")).isEqualTo("selec a frm");
    }
}
