/*
 * Startup runner that takes the Swagger documentation of the "default" group, flattens each HTTP
 * operation into a small record of tag, summary and path, and stores the whole map as JSON in
 * Redis under a key named after the application. It runs once via CommandLineRunner after the
 * context is ready. The map is keyed by method and path, so every operation on a URL gets its own
 * entry. Nothing is written when there is no documentation or no paths.
 */
package com.renrelin.msf.commons.base.support.swagger;

import com.renrelin.msf.commons.base.util.JsonUtils;
import com.renrelin.msf.commons.cache.RedisUtils;

import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.Swagger;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.core.env.Environment;

import springfox.documentation.service.Documentation;
import springfox.documentation.spring.web.DocumentationCache;
import springfox.documentation.swagger2.mappers.ServiceModelToSwagger2Mapper;

/**
 * Beans are passed in through the constructor; the class is not annotated here, so it must be
 * registered elsewhere to run.
 */
public class SwaggerApiCacheImpl implements
    CommandLineRunner {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    private final DocumentationCache documentationCache;
    private final ServiceModelToSwagger2Mapper mapper;
    private final RedisUtils redisUtils;
    private final Environment environment;

    public SwaggerApiCacheImpl(DocumentationCache documentationCache, ServiceModelToSwagger2Mapper mapper,
                               RedisUtils redisUtils, Environment environment) {
        this.documentationCache = documentationCache;
        this.mapper = mapper;
        this.redisUtils = redisUtils;
        this.environment = environment;
    }

    @Override
    public void run(String... args) throws Exception {
        // Only the default Springfox group is read; operations in other groups are not cached.
        String groupName = "default";
        Documentation documentation = documentationCache.documentationByGroup(groupName);
        // Without documentation for the group, nothing is written and any earlier Redis value
        // stays as it was.
        if (documentation == null) {
            return;
        }
        Swagger swagger = mapper.mapDocumentation(documentation);
        if (swagger.getPaths().isEmpty()) {
            return;
        }
        // TreeMap sorts the entries by "method:url", so the JSON output has a stable order between
        // runs.
        Map<String, Map<String, Object>> apis = new TreeMap();
        for (Map.Entry<String, Path> entry : swagger.getPaths().entrySet()) {
            String url = entry.getKey();
            Path path = entry.getValue();
            addApis(apis, url, "get", path.getGet());
            addApis(apis, url, "put", path.getPut());
            addApis(apis, url, "head", path.getHead());
            addApis(apis, url, "post", path.getPost());
            addApis(apis, url, "delete", path.getDelete());
            addApis(apis, url, "patch", path.getPatch());
            addApis(apis, url, "options", path.getOptions());

        }
        // If spring.application.name is unset, the key becomes "swaggerApi:null".
        String appName = environment.getProperty("spring.application.name");
        String key = String.format("swaggerApi:%s", appName);
        // The JSON is stored through setOrigin as a single string value that replaces the previous
        // one.
        redisUtils.setOrigin(key, JsonUtils.toJson(apis));
        logger.info("cache swagger api.");
    }

    private void addApis(Map<String, Map<String, Object>> apis, String url, String method, Operation op) {
        if (op != null) {
            // Only the first tag is kept; operations without tags get an empty string, and a
            // missing summary also becomes an empty string.
            String tag = (CollectionUtils.isNotEmpty(op.getTags())) ? op.getTags().get(0) : "";
            String name = StringUtils.defaultString(op.getSummary());
            Map<String, Object> apiInfo = new HashMap();
            apiInfo.put("tag", tag);
            apiInfo.put("name", name);
            apiInfo.put("path", url);
            // For example a GET on /users becomes the key "get:/users", so the same URL under
            // another method never overwrites it.
            apis.put(method + ":" + url, apiInfo);
        }
    }
}
