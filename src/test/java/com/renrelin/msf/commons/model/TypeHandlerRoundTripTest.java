/*
 * Stores a string list, an integer list and a map, each in one VARCHAR column through its type
 * handler, using a tk.mybatis mapper. The rows are then read back by primary key. JdbcTemplate
 * reads the raw column to show the stored text. A second row with only an id checks that unset
 * fields come back null.
 */
package com.renrelin.msf.commons.model;

import static org.assertj.core.api.Assertions.assertThat;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.model.base.EntityImpl;
import com.renrelin.msf.commons.model.handler.IntegerListTypeHandler;
import com.renrelin.msf.commons.model.handler.JsonTypeHandler;
import com.renrelin.msf.commons.model.handler.StringListTypeHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Table;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

import tk.mybatis.mapper.annotation.ColumnType;
import tk.mybatis.mapper.annotation.NameStyle;
import tk.mybatis.mapper.code.Style;
import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.spring.annotation.MapperScan;

/**
 * Entities keep lists and maps in one text column through the type handlers, as MenuItem, UserVo
 * and Refund do; this table and its rows are the test's own.
 */
@SpringBootTest(classes = {UserServiceApplication.class, TypeHandlerRoundTripTest.MapperConfig.class})
class TypeHandlerRoundTripTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private HandlerRowMapper mapper;

    @Test
    void listsAndMapsComeBackFromTheDatabase() {
        jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS foundation_handler_row (id VARCHAR(32) PRIMARY KEY,"
                + " tags VARCHAR(255), numbers VARCHAR(255), attrs VARCHAR(255))");
        // Deleting both ids first keeps a rerun's inserts from failing on the primary key.
        jdbcTemplate.update("DELETE FROM foundation_handler_row WHERE id IN (?, ?)", "full", "empty");

        HandlerRow row = new HandlerRow();
        row.setId("full");
        // The comma inside b,c shows the list is stored as a JSON array rather than joined by
        // commas; the column then holds ["a","b,c"] and reads back as two items.
        row.setTags(Arrays.asList("a", "b,c"));
        // The order 3, 1, 2 is unsorted, so containsExactly also proves that the order is kept.
        row.setNumbers(Arrays.asList(3, 1, 2));
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("k", "v");
        // The Integer 1 reads back as 1, so the map keeps numbers apart from strings.
        attrs.put("n", 1);
        row.setAttrs(attrs);
        mapper.insert(row);
        HandlerRow empty = new HandlerRow();
        empty.setId("empty");
        // Only the id is set, so tags, numbers and attrs are inserted as null.
        mapper.insert(empty);

        assertThat(jdbcTemplate.queryForObject("SELECT tags FROM foundation_handler_row WHERE id = ?", String.class, "full"))
                .isEqualTo("[\"a\",\"b,c\"]");
        HandlerRow read = mapper.selectByPrimaryKey("full");
        assertThat(read.getTags()).containsExactly("a", "b,c");
        assertThat(read.getNumbers()).containsExactly(3, 1, 2);
        assertThat(read.getAttrs()).containsEntry("k", "v").containsEntry("n", 1).hasSize(2);

        HandlerRow readEmpty = mapper.selectByPrimaryKey("empty");
        assertThat(readEmpty.getTags()).isNull();
        // Null fields read back as null, not as empty collections.
        assertThat(readEmpty.getAttrs()).isNull();
    }

    // Registers HandlerRowMapper as a mapper bean in the test context.
    @Configuration
    @MapperScan(basePackageClasses = HandlerRowMapper.class, markerInterface = Mapper.class)
    static class MapperConfig {
    }

    public interface HandlerRowMapper extends Mapper<HandlerRow> {
    }

    // NameStyle normal uses field names as column names unchanged, so for example tags maps to the
    // tags column.
    @Table(name = "foundation_handler_row")
    @NameStyle(Style.normal)
    public static class HandlerRow extends EntityImpl<String> {

        @ColumnType(typeHandler = StringListTypeHandler.class)
        private List<String> tags;

        @ColumnType(typeHandler = IntegerListTypeHandler.class)
        private List<Integer> numbers;

        @ColumnType(typeHandler = JsonTypeHandler.class)
        private Map<String, Object> attrs;

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<Integer> getNumbers() {
            return numbers;
        }

        public void setNumbers(List<Integer> numbers) {
            this.numbers = numbers;
        }

        public Map<String, Object> getAttrs() {
            return attrs;
        }

        public void setAttrs(Map<String, Object> attrs) {
            this.attrs = attrs;
        }
    }
}
