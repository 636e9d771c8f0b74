/*
 * Runs the shared authentication services inside the user service's context against its Redis. It
 * covers JWTs, signed API requests, signature checks for each sign type, client checks, password
 * encoding and gateway token checks. Tests seed Redis hashes with an AppSignInfo as JSON under
 * APP_KEY, build requests with the helpers at the bottom, and expect failures as BaseException
 * carrying a message fragment.
 */
package com.renrelin.msf.auth;

import com.alibaba.fastjson.JSON;
import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.auth.model.AppSignInfo;
import com.renrelin.msf.commons.auth.model.SignType;
import com.renrelin.msf.commons.auth.service.ApiAuthenticationService;
import com.renrelin.msf.commons.auth.service.AuthenticationService;
import com.renrelin.msf.commons.auth.service.CommunityClientApiAuthService;
import com.renrelin.msf.commons.auth.support.CommonsPasswordProperties;
import com.renrelin.msf.commons.auth.support.password.PasswordService;
import com.renrelin.msf.commons.auth.support.password.PasswordServiceImpl;
import com.renrelin.msf.commons.auth.util.JwtUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.core.exception.BaseException;

import java.net.URI;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpRequest;
import org.springframework.mock.http.client.MockClientHttpRequest;
import org.springframework.mock.http.server.reactive.MockServerHttpRequest;
import org.springframework.util.DigestUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@SpringBootTest(classes = UserServiceApplication.class)
class AuthServicesTest {

    /**
     * Every seeded Redis entry and every signed header uses this key, which is how cleanUp finds
     * them.
     */
    private static final String APP_KEY = "auth-test-app";
    private static final String UID = "auth-test-user";

    @Autowired
    private JwtUtils jwtUtils;
    /**
     * The test relies on the JwtUtils bean signing with this same secret.
     */
    @Value("${commons.auth.jwt.secret}")
    private String jwtSecret;
    @Autowired
    private ApiAuthenticationService apiAuthenticationService;
    @Autowired
    private CommunityClientApiAuthService communityClientApiAuthService;
    @Autowired
    private AuthenticationService authenticationService;
    @Autowired
    private PasswordService passwordService;
    @Autowired
    private RedisUtils redisUtils;

    /**
     * Runs after each test, pass or fail, so data one test seeds does not reach the next.
     */
    @AfterEach
    void cleanUp() {
        redisUtils.delHashOrigin("appAuthInfo", APP_KEY);
        redisUtils.delHashOrigin("clientAuthInfo", APP_KEY);
        redisUtils.delOrigin("auth_user_token_" + UID);
    }

    @Test
    void jwtTokenChecksOutWithItsUidAndExpiredOrAlteredOneDoesNot() {
        String token = jwtUtils.getToken(UID);
        JwtUtils.JwtResult result = jwtUtils.checkToken(token);
        assertThat(result.isSuccess()).isTrue();
        assertThat(result.getUid()).isEqualTo(UID);

        // A second argument of -1 gives a token that is already expired, so checking it fails.
        assertThat(jwtUtils.checkToken(jwtUtils.getToken(UID, -1)).isSuccess()).isFalse();
        assertThat(jwtUtils.checkToken(alter(token)).isSuccess()).isFalse();
        // Any JwtUtils built with the same secret makes tokens the bean accepts, and one built
        // with another secret does not, so the check depends only on the secret.
        assertThat(jwtUtils.checkToken(new JwtUtils(jwtSecret).getToken(UID)).isSuccess()).isTrue();
        assertThat(jwtUtils.checkToken(new JwtUtils(jwtSecret + "-other").getToken(UID)).isSuccess()).isFalse();
        assertThat(apiAuthenticationService.authenticateToken(apiAuthenticationService.generateToke(UID, 60))).isTrue();
    }

    @Test
    void signedRequestPassesSimpleModeAndWrongSignatureOldTimestampOrOtherPathFail() {
        redisUtils.putHashOrigin("appAuthInfo", APP_KEY, JSON.toJSONString(appSignInfo(SignType.HMAC_SHA256, null)));
        long now = System.currentTimeMillis();
        long old = now - 3600_000L;
        String path = "/api/auth-test/1";

        HttpRequest good = signed(HttpMethod.GET, path, now, sig(path, now, SignType.HMAC_SHA256));
        // This first check succeeds and spends nonce-1, which the first bad row relies on.
        assertThat(apiAuthenticationService.checkApiRequestSimpleMode(good).getAppSecret()).isEqualTo("secret");
        Object[][] bad = {
                {good, "已使用的auth-nonce"},
                {signed(HttpMethod.GET, path, now, sig(path, now, SignType.MD5)), "签名无效"},
                {signed(HttpMethod.GET, path, old, sig(path, old, SignType.HMAC_SHA256)), "超过有效时间范围"},
                {signed(HttpMethod.POST, path, now, sig(path, now, SignType.HMAC_SHA256)), "无权请求该接口"},
                {signed(HttpMethod.GET, "/api/other", now, sig("/api/other", now, SignType.HMAC_SHA256)), "无权请求该接口"}};
        for (Object[] request : bad) {
            assertThatThrownBy(() -> apiAuthenticationService.checkApiRequestSimpleMode((HttpRequest) request[0]))
                    .isInstanceOf(BaseException.class).hasMessageContaining((String) request[1]);
        }
    }

    @Test
    void signatureCheckPerSignType() {
        // The four-argument form is the uppercase MD5 hex of the fields joined as a query string;
        // for k, n, 1 and d that is apiKey=k&nonceStr=n&timestamp=1&data=d.
        assertThat(apiAuthenticationService.signature("k", "n", 1L, "d"))
                .isEqualTo(DigestUtils.md5DigestAsHex("apiKey=k&nonceStr=n&timestamp=1&data=d".getBytes()).toUpperCase());
        long now = System.currentTimeMillis();
        // For each type, the app is re-registered with it, correctly signed content passes, and
        // the same content with data changed fails.
        for (SignType signType : SignType.values()) {
            redisUtils.putHashOrigin("appAuthInfo", APP_KEY, JSON.toJSONString(appSignInfo(signType, null)));
            Map<String, Object> content = content(signType, now, "secret");
            assertThat(apiAuthenticationService.signatureCheck(content)).as(signType.name()).isTrue();
            content.put("data", "other");
            assertThat(apiAuthenticationService.signatureCheck(content)).as(signType.name()).isFalse();
        }
        // a secret or sign type of the request's own choosing does not pass
        assertThat(apiAuthenticationService.signatureCheck(content(SignType.HMAC_SHA256, now, "forged"))).isFalse();
        // The app stays registered with the loop's last sign type, so MD5 content fails even with
        // the right secret.
        assertThat(apiAuthenticationService.signatureCheck(content(SignType.MD5, now, "secret"))).isFalse();
        Map<String, Object> old = content(SignType.MD5, now - 3600_000L, "secret");
        // An hour-old timestamp makes signatureCheck throw instead of returning false.
        assertThatThrownBy(() -> apiAuthenticationService.signatureCheck(old)).isInstanceOf(BaseException.class);
        // This overload refuses HMAC_MD5, although signatureCheck accepted it in the loop.
        assertThatThrownBy(() -> apiAuthenticationService.signature("k", "n", now, "d", SignType.HMAC_MD5))
                .isInstanceOf(BaseException.class);
    }

    @Test
    void communityClientCheckAcceptsSignedRequestAndRefusesWrongSignatureOrExpiredApp() {
        // Client apps live in the clientAuthInfo hash, apart from appAuthInfo.
        redisUtils.putHashOrigin("clientAuthInfo", APP_KEY, JSON.toJSONString(appSignInfo(SignType.SHA256, null)));
        long now = System.currentTimeMillis();
        String path = "/api/any";
        HttpRequest good = signed(HttpMethod.POST, path, now, sig(path, now, SignType.SHA256));
        assertThat(communityClientApiAuthService.checkClientRequest(good).getSignType()).isEqualTo(SignType.SHA256);
        HttpRequest wrong = signed(HttpMethod.POST, path, now, sig(path, now, SignType.SHA1));
        assertThatThrownBy(() -> communityClientApiAuthService.checkClientRequest(wrong))
                .isInstanceOf(BaseException.class).hasMessageContaining("签名无效");

        // An end date a day past makes the same request fail as an invalid app key.
        Date yesterday = new Date(now - 86400_000L);
        redisUtils.putHashOrigin("clientAuthInfo", APP_KEY, JSON.toJSONString(appSignInfo(SignType.SHA256, yesterday)));
        assertThatThrownBy(() -> communityClientApiAuthService.checkClientRequest(good))
                .isInstanceOf(BaseException.class).hasMessageContaining("无效的auth-app-key");
    }

    @Test
    void passwordServiceMatchesBcryptAndMd5Passwords() {
        String encoded = passwordService.encode("pw-1");
        assertThat(passwordService.matches("pw-1", encoded)).isTrue();
        assertThat(passwordService.matches("pw-2", encoded)).isFalse();

        // With the context's settings, encodeSourcePassword yields plain MD5 hex, which
        // matchesSourcePassword compares against the encodeMd5RawPassword form.
        String md5 = DigestUtils.md5DigestAsHex("pw-1".getBytes());
        String stored = passwordService.encodeMd5RawPassword("pw-1");
        assertThat(passwordService.encodeSourcePassword("pw-1")).isEqualTo(md5);
        assertThat(passwordService.matchesSourcePassword(md5, stored)).isTrue();
        assertThat(passwordService.matchesSourcePassword(DigestUtils.md5DigestAsHex("pw-2".getBytes()), stored)).isFalse();
    }

    @Test
    void aesAndRsaTransfersRoundTrip() throws Exception {
        // Built by hand instead of taken from the context, so only these settings apply.
        CommonsPasswordProperties aes = new CommonsPasswordProperties();
        aes.setTransfer("AES");
        aes.getAes().setKey("0123456789abcdef");
        aes.getAes().setAlgorithm("AES/CBC/PKCS5Padding");
        PasswordService aesService = new PasswordServiceImpl(aes);
        String sent = aesService.encodeSourcePassword("pw-1");
        assertThat(sent).isNotEqualTo("pw-1");
        assertThat(aesService.decodeSourcePassword(sent)).isEqualTo("pw-1");
        assertThat(aesService.matchesSourcePassword(sent, aesService.encodeMd5RawPassword("pw-1"))).isTrue();

        // Keys go in as Base64 of their standard encodings: PKCS#8 for the private key and X.509
        // for the public one.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        CommonsPasswordProperties rsa = new CommonsPasswordProperties();
        rsa.setTransfer("RSA2");
        rsa.getRsa2().setPrivateKey(Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()));
        rsa.getRsa2().setPublicKey(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
        PasswordService rsaService = new PasswordServiceImpl(rsa);
        assertThat(rsaService.decodeSourcePassword(rsaService.encodeSourcePassword("pw-1"))).isEqualTo("pw-1");
    }

    @Test
    void gatewayCheckAcceptsLoggedInTokenAndRefusesAnother() {
        // The test expects the two tokens to differ: only token gets a loginInfo entry, so other
        // is refused.
        String token = jwtUtils.getToken(UID);
        String other = jwtUtils.getToken(UID);
        // The gateway reads the loginInfo:<token> hash, whose apiList field holds the JSON list of
        // method:path entries.
        String loginInfo = "loginInfo:" + token;
        try {
            redisUtils.putHashOrigin(loginInfo, "apiList", JSON.toJSONString(Collections.singletonList("GET:/api/x")));
            assertThat(authenticationService.authenticate(gatewayRequest(token))).isTrue();
            assertThat(authenticationService.getApiList(gatewayRequest(token))).containsExactly("GET:/api/x");
            assertThat(authenticationService.authenticate(gatewayRequest(other))).isFalse();
            assertThat(authenticationService.authenticate(gatewayRequest(alter(token)))).isFalse();

            // Holding this very token gives false, and a different token gives true.
            redisUtils.setOrigin("auth_user_token_" + UID, token);
            assertThat(authenticationService.isUserLogged(gatewayRequest(token))).isFalse();
            redisUtils.setOrigin("auth_user_token_" + UID, other);
            assertThat(authenticationService.isUserLogged(gatewayRequest(token))).isTrue();
        } finally {
            // Removed here rather than in cleanUp because the key is built from this test's token.
            redisUtils.delOrigin(loginInfo);
        }
    }

    /**
     * Swaps the first character after the last dot, the start of a JWT's signature part, to A, or
     * to B if it already is A. The token keeps its shape but its signature no longer matches.
     */
    private static String alter(String token) {
        int at = token.lastIndexOf('.') + 1;
        char c = token.charAt(at) == 'A' ? 'B' : 'A';
        return token.substring(0, at) + c + token.substring(at + 1);
    }

    /**
     * A null end date means the app does not expire in these tests.
     */
    private static AppSignInfo appSignInfo(SignType signType, Date expirationEndDate) {
        AppSignInfo info = new AppSignInfo();
        info.setAppSecret("secret");
        info.setSignType(signType);
        info.setApiList(Collections.singletonList("GET:/api/auth-test/**"));
        info.setExpirationEndDate(expirationEndDate);
        return info;
    }

    /**
     * The nonce is always nonce-1, which is why checking the same request twice fails on the
     * nonce.
     */
    private HttpRequest signed(HttpMethod method, String path, long timestamp, String signature) {
        MockClientHttpRequest request = new MockClientHttpRequest(method, URI.create("http://localhost" + path));
        request.getHeaders().add("auth-app-key", APP_KEY);
        request.getHeaders().add("auth-timestamp", String.valueOf(timestamp));
        request.getHeaders().add("auth-nonce", "nonce-1");
        request.getHeaders().add("auth-signature", signature);
        return request;
    }

    private String sig(String path, long timestamp, SignType signType) {
        return apiAuthenticationService.signApiRequestSimpleMode(path, APP_KEY, signType, "secret", "nonce-1", timestamp);
    }

    /**
     * The sign uses the given secret and type, so a forged secret or another type gives a sign the
     * registered app rejects.
     */
    private Map<String, Object> content(SignType signType, long timestamp, String apiSecret) {
        Map<String, Object> content = new HashMap<>();
        content.put("apiKey", APP_KEY);
        content.put("nonceStr", "n");
        content.put("timestamp", timestamp);
        content.put("data", "d");
        content.put("apiSecret", apiSecret);
        content.put("signType", signType.name());
        content.put("sign", apiAuthenticationService.signatureWithHmac(APP_KEY, "n", timestamp, "d", apiSecret, signType));
        return content;
    }

    /**
     * A reactive request carrying the token in its Authorization header, in the form the gateway
     * receives.
     */
    private static MockServerHttpRequest gatewayRequest(String token) {
        return MockServerHttpRequest.get("/api/x").header("Authorization", token).build();
    }
}
