package com.renrelin.msf.stub.coreorg;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.commons.api.result.ApiResponseResult;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.tree.ZtreeNode;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.org.constants.CacheKeyConstants;
import com.renrelin.msf.org.vo.organization.OrganizationCacheVO;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.event.ApplicationStartedEvent;
import org.springframework.boot.env.EnvironmentPostProcessor;
import org.springframework.context.ApplicationListener;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

/**
 * Stand-in for the remote core and org services, not those services: a small HTTP server that
 * answers only what this program calls, computed from the data file stubs/core-org.json —
 * GET /api/menu/getCodes (menu code to id) and GET /api/menu/tree (the menu tree) of the core
 * service, POST /common/getLoggedInUserOrg and POST /common/getOrg/{orgId} (the organization with
 * its settings, as bare JSON) of the org service. It starts once inside the program's JVM, before
 * the beans, when stubs.core-org.enabled is true, on stubs.core-org.port (0: any free port), and
 * puts the port it got into stubs.core-org.port, where the service instances of feign.core and
 * feign.org point. Once the program has started, it writes the data file's organizations to the org
 * service's cache org:all (CacheKeyConstants.ALL_ORG), as OrganizationCacheVO JSON, as that service does.
 */
public class CoreOrgStandIn implements EnvironmentPostProcessor, ApplicationListener<ApplicationStartedEvent> {

    private static final String DATA = "stubs/core-org.json";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    // one server a JVM, shared by every application context started in it
    private static HttpServer server;

    private static JsonNode data;

    @Override
    public void postProcessEnvironment(ConfigurableEnvironment environment, SpringApplication application) {
        if (!environment.getProperty("stubs.core-org.enabled", Boolean.class, false)) {
            return;
        }
        int port = start(environment.getProperty("stubs.core-org.port", Integer.class, 0));
        environment.getPropertySources().addFirst(new MapPropertySource("coreOrgStandIn",
                Collections.singletonMap("stubs.core-org.port", port)));
        application.addListeners(this);
    }

    @Override
    public void onApplicationEvent(ApplicationStartedEvent event) {
        event.getApplicationContext().getBean(RedisUtils.class).setOrigin(CacheKeyConstants.ALL_ORG,
                JSON.toJSONString(JSON.parseArray(data.path("organizations").toString(), OrganizationCacheVO.class)));
    }

    /**
     * Starts the server unless it runs already; returns its port.
     */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                data = MAPPER.readTree(CoreOrgStandIn.class.getClassLoader().getResource(DATA));
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", CoreOrgStandIn::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "core-org-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Object body = null;
        if ("GET".equals(method) && "/api/menu/getCodes".equals(path)) {
            body = new ApiResponseResult<>(menuCodes());
        } else if ("GET".equals(method) && "/api/menu/tree".equals(path)) {
            body = new ApiResponseResult<>(menuTree());
        } else if ("POST".equals(method) && "/common/getLoggedInUserOrg".equals(path)) {
            body = organization(loggedInOrgId(exchange.getRequestHeaders().getFirst("Authorization")));
        } else if ("POST".equals(method) && path.startsWith("/common/getOrg/")) {
            body = organization(path.substring("/common/getOrg/".length()));
        }
        byte[] bytes = body == null ? new byte[0] : MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, Long> menuCodes() {
        Map<String, Long> codes = new LinkedHashMap<>();
        for (JsonNode menu : data.path("menus")) {
            codes.put(menu.path("code").asText(), menu.path("id").asLong());
        }
        return codes;
    }

    /**
     * Menus whose parent is null are the roots; the others hang under their parent's node.
     */
    private static List<ZtreeNode> menuTree() {
        Map<String, ZtreeNode> nodes = new LinkedHashMap<>();
        for (JsonNode menu : data.path("menus")) {
            ZtreeNode node = new ZtreeNode(menu.path("id").asText(), menu.path("type").asText(), menu.path("name").asText());
            node.setChildren(new ArrayList<>());
            nodes.put(node.getId(), node);
        }
        List<ZtreeNode> roots = new ArrayList<>();
        for (JsonNode menu : data.path("menus")) {
            ZtreeNode node = nodes.get(menu.path("id").asText());
            ZtreeNode parent = menu.path("parent").isNull() ? null : nodes.get(menu.path("parent").asText());
            if (parent == null) {
                roots.add(node);
            } else {
                node.setpId(parent.getId());
                parent.getChildren().add(node);
                parent.setIsParent(true);
            }
        }
        return roots;
    }

    /**
     * The org of the user the token belongs to; without a known token, the data file's default org.
     */
    private static String loggedInOrgId(String token) {
        UserInfo userInfo = token == null ? null : UserUtils.getUserInfoByToken(token);
        return userInfo == null || userInfo.getOrgId() == null ? data.path("defaultOrgId").asText() : userInfo.getOrgId();
    }

    private static JsonNode organization(String orgId) {
        for (JsonNode org : data.path("organizations")) {
            if (org.path("id").asText().equals(orgId)) {
                return org;
            }
        }
        return null;
    }
}
