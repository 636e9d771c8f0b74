/*
 * Runs the base part against a live server on a random port, using the database, RabbitMQ and
 * Redis that the context connects to. The tests share two tables, created once before any test
 * runs. They also share the user held by UserUtils: logIn sets it and resetUser clears it after
 * each test, so a test has no user unless it logs in. Some checks go over HTTP, through
 * TestRestTemplate or a Feign client pointed at the same port. Others call the service, mappers,
 * filter and utility classes directly. Rows written by one test stay in the tables, so the checks
 * rely on the ids, tenants and orgs each test sets.
 */
package com.renrelin.msf.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrelin.msf.base.support.BaseTestApplication;
import com.renrelin.msf.base.support.BaseTestClient;
import com.renrelin.msf.base.support.BaseTestGroup;
import com.renrelin.msf.base.support.BaseTestGroupMapper;
import com.renrelin.msf.base.support.BaseTestItem;
import com.renrelin.msf.base.support.BaseTestItemMapper;
import com.renrelin.msf.base.support.BaseTestItemService;
import com.renrelin.msf.base.support.BaseTestOrgItem;
import com.renrelin.msf.base.support.BaseTestOrgItemMapper;
import com.renrelin.msf.commons.base.support.annotation.log.BusinessInfoLogConfig;
import com.renrelin.msf.commons.base.support.configuration.CommonsBaseProperties;
import com.renrelin.msf.commons.base.support.multitable.MultiTableSelectExample;
import com.renrelin.msf.commons.base.support.provider.CommonExample;
import com.renrelin.msf.commons.base.support.provider.CustomSqlHelper;
import com.renrelin.msf.commons.base.support.configuration.SnowflakeProperties;
import com.renrelin.msf.commons.base.util.BusinessInfoLogUtils;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.base.util.encrypt.EncryptUtils;
import com.renrelin.msf.commons.base.util.encrypt.JasyptStringEncryptor;
import com.renrelin.msf.commons.base.util.id.SnowflakeIdGenerator;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.exception.BaseException;
import com.renrelin.msf.commons.model.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.persistence.Id;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.cloud.openfeign.FeignClientBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import tk.mybatis.mapper.entity.Config;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

/**
 * The base part as EnableCommonsBase joins it: error results, MyBatis interceptors and mappers,
 * logs on RabbitMQ, ids, encryption, XSS filtering, ApiOverride and the Feign support.
 */
@SpringBootTest(classes = BaseTestApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BaseCommonsTest {

    /**
     * Base path of BaseTestItemController's mapping; the probe and CRUD URLs are built on it.
     */
    private static final String ITEMS = "/api/baseTest/items";

    /**
     * The port the server was given, used to point the Feign client at this server.
     */
    @LocalServerPort
    private int port;
    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private BaseTestItemService itemService;
    @Autowired
    private BaseTestItemMapper itemMapper;
    @Autowired
    private BaseTestOrgItemMapper orgItemMapper;
    @Autowired
    private BaseTestGroupMapper groupMapper;
    /**
     * Used both to declare the test queue through RabbitAdmin and to read the logs from it.
     */
    @Autowired
    private RabbitTemplate rabbitTemplate;
    /**
     * Given to the Snowflake generators, which take their worker ids through it.
     */
    @Autowired
    private RedisUtils redisUtils;
    /**
     * Only its encryptor password is reused, so the PBE encryptor built in the encryption test
     * uses the configured password.
     */
    @Autowired
    private CommonsBaseProperties commonsBaseProperties;
    /**
     * FeignClientBuilder reads the Feign configuration from this context, which is how the built
     * client's requests carry the user's token.
     */
    @Autowired
    private ApplicationContext applicationContext;

    @BeforeAll
    static void createTables(@Autowired JdbcTemplate jdbcTemplate) {
        // Dropping first means each run against the same database starts with empty tables.
        jdbcTemplate.execute("DROP TABLE IF EXISTS base_test_item");
        jdbcTemplate.execute("DROP TABLE IF EXISTS base_test_group");
        jdbcTemplate.execute("CREATE TABLE base_test_group (id VARCHAR(32) PRIMARY KEY, name VARCHAR(50))");
        // Column names are the property names unchanged because the entities use NameStyle normal;
        // groupName has no column since it is transient, and deleted defaults to 0 so an insert
        // without the flag makes a row that counts as present.
        jdbcTemplate.execute("CREATE TABLE base_test_item (id VARCHAR(32) PRIMARY KEY, name VARCHAR(50), groupId VARCHAR(32),"
                + " deleted INT NOT NULL DEFAULT 0, tenantId VARCHAR(32), orgId VARCHAR(32), createdBy VARCHAR(32),"
                + " createdByName VARCHAR(50), createdDate DATETIME, lastModified DATETIME, lastModifiedBy VARCHAR(32),"
                + " lastModifiedByName VARCHAR(50), owner VARCHAR(32), systemLastModified DATETIME)");
    }

    @AfterEach
    void resetUser() {
        // Clears what logIn set so the next test starts with no logged-in user.
        UserUtils.resetLocalUserInfo();
    }

    /**
     * The user id is "u-" plus the token, so logging in with "tok-a" gives "u-tok-a", which the
     * insert test expects in createdBy and owner.
     */
    private static void logIn(String token, String tenantId, String orgId) {
        UserInfo user = new UserInfo();
        user.setId("u-" + token);
        user.setUsername("tester");
        user.setFullName("Base Tester");
        user.setTenantId(tenantId);
        user.setOrgId(orgId);
        user.setToken(token);
        UserUtils.setLocalUserInfo(user, false);
    }

    /**
     * Only name and group are set; id, audit, tenant and org fields are left for the insert path
     * to fill.
     */
    private static BaseTestItem item(String name, String groupId) {
        BaseTestItem item = new BaseTestItem();
        item.setName(name);
        item.setGroupId(groupId);
        return item;
    }

    @Test
    void baseExceptionAndValidationErrorBecomeResultsWithTheirMessages() {
        // The probe throws a BaseException with code 00011, message key missing and argument x1;
        // the handler answers 404 with a result whose message has x1 filled in.
        ResponseEntity<String> failed = rest.getForEntity(ITEMS + "/probe/fail", String.class);
        assertEquals(404, failed.getStatusCodeValue());
        JSONObject result = JSON.parseObject(failed.getBody());
        assertEquals("00011", result.getString("resultCode"));
        assertEquals("数据x1不存在", result.getString("resultMessage"));

        // The body has groupId but no name, so @NotBlank on name fails and the handler answers 400
        // with code 00001 and the field name in the message.
        ResponseEntity<String> invalid = rest.postForEntity(ITEMS, Collections.singletonMap("groupId", "g"), String.class);
        assertEquals(400, invalid.getStatusCodeValue());
        result = JSON.parseObject(invalid.getBody());
        assertEquals("00001", result.getString("resultCode"));
        assertEquals("参数name不能为空", result.getString("resultMessage"));
    }

    @Test
    void insertGetsIdAndAuditFieldsAndQueriesFilterJoinLogicDeleteAndOrgService() {
        BaseTestGroup group = new BaseTestGroup();
        group.setId("g-join");
        group.setName("Joined group");
        // The group goes in first so the left join from the item finds its name later.
        groupMapper.insert(group);
        // Logging in comes before the insert because the creator, owner, tenant and org are taken
        // from the current user.
        logIn("tok-a", "T-base", "O-base");
        BaseTestItem mine = item("mine", "g-join");
        // insert returns the number of rows written.
        assertEquals(1, itemService.insert(mine));
        BaseTestItem other = item("other", "g-join");
        // The tenant is set by hand and the row is written straight through the mapper; the check
        // below shows the given T-other is kept instead of the user's T-base.
        other.setTenantId("T-other");
        itemMapper.insertSelective(other);

        // The generated id is a decimal string of digits only.
        assertTrue(mine.getId().matches("\\d+"), mine.getId());
        BaseTestItem stored = itemMapper.selectByPrimaryKey(mine.getId());
        assertEquals("u-tok-a", stored.getCreatedBy());
        assertEquals("Base Tester", stored.getCreatedByName());
        assertEquals("u-tok-a", stored.getOwner());
        assertNotNull(stored.getCreatedDate());
        assertEquals("T-base", stored.getTenantId());
        assertEquals("O-base", stored.getOrgId());
        assertEquals("T-other", itemMapper.selectByPrimaryKey(other.getId()).getTenantId());

        // Only mine comes back: other shares the group but has tenant T-other, and rows left by
        // other tests have their own tenants.
        List<String> visible = orgItemMapper.selectAll().stream().map(BaseTestOrgItem::getId).collect(Collectors.toList());
        assertEquals(Collections.singletonList(mine.getId()), visible);
        MultiTableSelectExample byKey = new MultiTableSelectExample(BaseTestOrgItem.class);
        byKey.addPrimaryKey(other.getId());
        // other's key finds nothing, because the org filter applies to the multi-table select as
        // well.
        assertNull(orgItemMapper.multiTableSelectByPrimaryKey(byKey));
        byKey.addPrimaryKey(mine.getId());
        // After addPrimaryKey with mine's id, the same example finds mine's row.
        assertEquals("mine", orgItemMapper.multiTableSelectByPrimaryKey(byKey).getName());

        // groupName is filled through the AssociatedTable join on groupId.
        assertEquals("Joined group", itemService.selectById(mine.getId()).getGroupName());
        // "no-such-id" matches no row, so only one of the two ids counts.
        assertEquals(1, itemService.batchDelete(Arrays.asList(mine.getId(), "no-such-id")));
        // The logically deleted row is no longer returned, while other, which was not in the
        // batch, still is.
        assertNull(itemService.selectById(mine.getId()));
        assertNotNull(itemMapper.selectByPrimaryKey(other.getId()));

        assertEquals(Integer.valueOf(3), itemService.getOrg("1").getSettings().getPassword().getHistory());
    }

    /** An entity whose key has two columns, one named apart from its property. */
    static class PairKeyed {
        @Id
        private String left;
        /**
         * Its column is right_side, so the conditions must use the column name and not the
         * property name.
         */
        @Id
        @Column(name = "right_side")
        private String right;
    }

    @Test
    void conditionsFromAnEntityUseItsColumnsAndEachKeyColumnItsOwnValue() {
        // The entity has to be registered with tk.mybatis before CustomSqlHelper and CommonExample
        // can read its key columns.
        EntityHelper.initEntityNameMap(PairKeyed.class, new Config());
        String where = CustomSqlHelper.wherePKColumnsWithAlias(PairKeyed.class);
        // Each key column is bound to its own property: left to primaryKey.left, and right_side to
        // primaryKey.right.
        assertTrue(where.matches("(?s).*\\.left = #\\{primaryKey\\.left[^}]*} AND \\S+\\.right_side = #\\{primaryKey\\.right.*"), where);

        PairKeyed param = new PairKeyed();
        // left stays null, so the two criteria calls treat the two columns differently.
        param.right = "r";
        CommonExample.CommonCriteria criteria = (CommonExample.CommonCriteria) new CommonExample(PairKeyed.class).createCriteria();
        // andAllEqualTo adds one condition for each column, so the null left becomes "left is
        // null" and the set right becomes "right_side =".
        criteria.andAllEqualTo(param);
        // orEqualTo adds conditions only for the properties that are set, which gives one more
        // "right_side =", three conditions in all; they are sorted because their order is not
        // fixed.
        criteria.orEqualTo(param);
        assertEquals(Arrays.asList("left is null", "right_side =", "right_side ="),
                criteria.getCriteria().stream().map(Example.Criterion::getCondition).sorted().collect(Collectors.toList()));
    }

    @Test
    void businessInfoHeadersLastForTheirOwnRequestOnly() throws Exception {
        // The filter is built straight from its configuration and run without the server.
        Filter filter = new BusinessInfoLogConfig().businessInfoLogRequestFilter();
        List<String> seen = new ArrayList<>();
        // The chain records the business id that is visible while each request is inside the
        // filter.
        FilterChain chain = (request, response) -> seen.add(BusinessInfoLogUtils.getBusinessId());
        MockHttpServletRequest first = new MockHttpServletRequest();
        first.addHeader(BusinessInfoLogUtils.HEADER_BUSINESS_ID, "b-1");
        MockHttpServletRequest second = new MockHttpServletRequest();
        second.addHeader(BusinessInfoLogUtils.HEADER_BUSINESS_ID, "b-2");
        filter.doFilter(first, new MockHttpServletResponse(), chain);
        filter.doFilter(second, new MockHttpServletResponse(), chain);
        // A request without the header must see null, which shows the filter does not leave b-2
        // behind from the request before.
        filter.doFilter(new MockHttpServletRequest(), new MockHttpServletResponse(), chain);
        assertEquals(Arrays.asList("b-1", "b-2", null), seen);
    }

    @Test
    void logRequiredAndDataChangePutLogsOnRabbit() {
        // The exchange, a non-durable queue and bindings for both the LogRequired and the
        // data-change routing keys are declared before anything is logged; purging drops messages
        // left from earlier runs.
        RabbitAdmin admin = new RabbitAdmin(rabbitTemplate);
        TopicExchange exchange = new TopicExchange("exchange.common.logs");
        admin.declareExchange(exchange);
        Queue queue = new Queue("base.test.logs", false);
        admin.declareQueue(queue);
        admin.purgeQueue(queue.getName(), false);
        admin.declareBinding(BindingBuilder.bind(queue).to(exchange).with("topic.common.logs"));
        admin.declareBinding(BindingBuilder.bind(queue).to(exchange).with("queue.common.data_logs"));

        // The log content is the SpEL expression evaluated with the return value, so "x" gives
        // "renamed x"; the annotation's tag, base-test, ends up in the module field.
        itemService.rename("x");
        JSONObject log = receive(queue, "content", "renamed x");
        assertEquals("base-test", log.getString("module"));

        // The insert needs a user, because its audit and tenant fields come from one.
        logIn("tok-c", "T-log", "O-log");
        BaseTestItem changed = item("logged", null);
        itemService.insert(changed);
        // The data-change log carries the new row's id as dataId, together with the SQL type and
        // the table name.
        JSONObject change = receive(queue, "dataId", changed.getId());
        assertEquals("insert", change.getString("sqlType"));
        assertEquals("base_test_item", change.getString("tableName"));
        // a delete by id has the id itself as its only argument
        BaseTestGroup group = new BaseTestGroup();
        // Deriving the group id from the new item's id gives a value unique to this run, so its
        // logs can be told apart from older ones.
        group.setId("g-" + changed.getId());
        groupMapper.insert(group);
        groupMapper.deleteByPrimaryKey(group.getId());
        // The insert log is read first: receive consumes and drops the messages that do not match,
        // so reading the delete first would throw the insert log away.
        assertEquals("insert", receive(queue, "dataId", group.getId()).getString("sqlType"));
        assertEquals("delete", receive(queue, "dataId", group.getId()).getString("sqlType"));
        // Removing the queue leaves no binding that would collect logs after the test.
        admin.deleteQueue(queue.getName());
    }

    /**
     * The first log on the queue whose field has the value (other runs may log to the exchange too).
     */
    private JSONObject receive(Queue queue, String field, String value) {
        // Each receive waits up to 5000 ms; messages that do not match are consumed and lost, and
        // the loop stops once the queue stays empty for that long.
        for (Message message; (message = rabbitTemplate.receive(queue.getName(), 5000)) != null; ) {
            JSONObject log = JSON.parseObject(new String(message.getBody()));
            if (value.equals(log.getString(field))) {
                return log;
            }
        }
        // Fails the calling test when no matching log arrived.
        throw new AssertionError("no log with " + field + " " + value);
    }

    @Test
    void snowflakeIdsAreUniqueAndIncreasingAcrossTwoGeneratorsWithRedisWorkerIds() {
        SnowflakeProperties properties = new SnowflakeProperties();
        // Both generators share one prefix; the test expects Redis to give each of them its own
        // worker id.
        properties.setRedisWorkerIdPrefix("baseTest:");
        SnowflakeIdGenerator first = new SnowflakeIdGenerator(properties, redisUtils);
        SnowflakeIdGenerator second = new SnowflakeIdGenerator(properties, redisUtils);
        try {
            assertNotEquals(first.getWorkerId(), second.getWorkerId());
            Set<Long> ids = new HashSet<>();
            long last = 0;
            // The 2000 calls alternate, 1000 per generator; every id must be new across both, and
            // only the ids from first are checked to rise.
            for (int i = 0; i < 2000; i++) {
                long id = (i % 2 == 0 ? first : second).generateId(BaseTestItem.class);
                assertTrue(ids.add(id));
                if (i % 2 == 0) {
                    assertTrue(id > last);
                    last = id;
                }
            }
        } finally {
            // In finally, so both generators are destroyed even when an assertion fails.
            first.destroy();
            second.destroy();
        }
    }

    @Test
    void aesAndJasyptRoundTrip() {
        // The ciphertext must differ from the input and must decrypt back to it.
        String secret = EncryptUtils.encrypt("13800000000");
        assertNotEquals("13800000000", secret);
        assertEquals("13800000000", EncryptUtils.decrypt(secret));

        // A separate properties object, set to PBE with the configured password and
        // PBEWithMD5AndDES; the round trip only needs encrypt and decrypt to agree.
        CommonsBaseProperties pbe = new CommonsBaseProperties();
        pbe.getEncryptor().setType("PBE");
        pbe.getEncryptor().setPassword(commonsBaseProperties.getEncryptor().getPassword());
        pbe.getEncryptor().setAlgorithm("PBEWithMD5AndDES");
        JasyptStringEncryptor jasypt = new JasyptStringEncryptor(pbe);
        assertEquals("13800000000", jasypt.decrypt(jasypt.encrypt("13800000000")));
    }

    @Test
    void xssPayloadInParameterArrivesEncodedAndApiOverrideWins() {
        // RestTemplate expands and encodes {t}. The XSS filter turns < and > into entities before
        // the controller reads the parameter. "|null" shows that no Authorization header came with
        // this call.
        String echoed = rest.getForObject(ITEMS + "/probe/echo?text={t}", String.class, "<script>alert(1)</script>");
        assertEquals("&lt;script&gt;alert(1)&lt;/script&gt;|null", echoed);

        // /abc is answered by the ApiOverride method, whose result data is "overridden abc".
        JSONObject result = JSON.parseObject(rest.getForObject(ITEMS + "/abc", String.class));
        assertEquals("overridden abc", result.getString("data"));
    }

    @Test
    void feignCallForwardsTokenAndTurnsErrorResultIntoBaseException() {
        // The client is built at runtime against this server's port.
        BaseTestClient client = new FeignClientBuilder(applicationContext)
                .forType(BaseTestClient.class, "baseTestClient").url("http://127.0.0.1:" + port).build();
        logIn("tok-feign", "T-f", "O-f");
        // The client forwards the logged-in user's token as the Authorization header, which the
        // probe echoes after the text.
        assertEquals("hi|tok-feign", client.echo("hi"));
        // The error result behind the 404 is decoded back into a BaseException with the same code
        // and resolved message.
        BaseException error = assertThrows(BaseException.class, client::fail);
        assertEquals("00011", error.getCode());
        assertEquals("数据x1不存在", error.getMessage());
    }
}
