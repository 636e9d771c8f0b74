/*
 * Sends through each SMS provider and checks what arrived at a single SmsProviderStub, started on
 * a free port for the whole class. withProvider builds a fresh context from MessageHandlerConfig
 * for one handle, with every provider address pointing at the stub. It clears the stub's record
 * before running the job. last then asserts exactly one recorded message carrying the shared
 * phones, so each job must send once before reading it. sending wraps checked exceptions so a job
 * can throw and still be passed as a Consumer.
 */
package com.renrelin.msf.sms;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renrelin.msf.commons.sms.SendException;
import com.renrelin.msf.commons.sms.config.MessageHandlerConfig;
import com.renrelin.msf.commons.sms.service.ISmsService;
import com.renrelin.msf.stubs.sms.SmsProviderStub;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

/**
 * Each provider that MessageHandlerConfig makes for {@code ms.sms.handle} sends to the
 * providers' stand-in.
 */
class SmsProvidersTest {

    /**
     * Both numbers go out in one send, and last compares them in this order.
     */
    private static final String[] PHONES = {"13800000001", "13800000002"};
    private static final Map<String, Object> PARAMS = Collections.singletonMap("code", "8848");
    private static SmsProviderStub stub;

    @BeforeAll
    static void startStub() throws IOException {
        // Port 0 lets the stub take any free port; withProvider reads it back through getPort.
        stub = new SmsProviderStub(0);
    }

    @AfterAll
    static void stopStub() {
        stub.stop();
    }

    private static void withProvider(String handle, Consumer<ISmsService> job) {
        String address = "127.0.0.1:" + stub.getPort();
        new ApplicationContextRunner().withUserConfiguration(MessageHandlerConfig.class)
                .withPropertyValues("ms.sms.handle=" + handle, "ms.sms.region-id=cn-hangzhou",
                        "ms.sms.access-key-id=key", "ms.sms.access-key-secrt=secret", "ms.sms.sign-name=人人",
                        "ms.sms.username=user", "ms.sms.password=pass",
                        "ms.sms.aliyunsms-address=" + address, "ms.sms.shouysms-address=http://" + address,
                        "ms.sms.zthysms-address=http://" + address, "ms.sms.ztsms-address=http://" + address)
                .run(context -> {
                    // The handle property must select exactly one ISmsService implementation.
                    assertThat(context).hasSingleBean(ISmsService.class);
                    // Clearing inside each run keeps messages from earlier contexts out of last's
                    // count.
                    stub.received().clear();
                    job.accept(context.getBean(ISmsService.class));
                });
    }

    private static SmsProviderStub.Message last(String provider) {
        // Fails unless exactly one message arrived since the clear in withProvider.
        assertEquals(1, stub.received().size());
        SmsProviderStub.Message message = stub.received().get(0);
        assertEquals(provider, message.provider);
        assertEquals(Arrays.asList(PHONES), message.phones);
        return message;
    }

    /**
     * Like Consumer, but the body may throw checked exceptions.
     */
    interface Send {
        void send(ISmsService service) throws Exception;
    }

    private static Consumer<ISmsService> sending(Send send) {
        return service -> {
            try {
                send.send(service);
            } catch (Exception e) {
                // An AssertionError is an Error, not an Exception, so failed assertions pass
                // through unwrapped; only checked send failures become IllegalStateException, with
                // the cause kept.
                throw new IllegalStateException(e);
            }
        };
    }

    @Test
    void templateProvidersSendTemplateAndParameters() {
        withProvider("aliyunsms", sending(service -> {
            service.send("SMS_100", PARAMS, PHONES);
            SmsProviderStub.Message message = last("aliyunsms");
            assertEquals("SMS_100", message.templateCode);
            // The aliyunsms request carries the given parameters plus a "product" key added on the
            // way.
            Map<String, Object> sent = new HashMap<>(PARAMS);
            sent.put("product", "");
            assertEquals(sent, message.templateParams);
        }));
        withProvider("zthysms", sending(service -> {
            service.send("tp-7", PARAMS, PHONES);
            SmsProviderStub.Message message = last("zthysms");
            assertEquals("tp-7", message.templateCode);
            // zthysms sends one parameter map per phone, so two phones give PARAMS twice.
            assertEquals(Arrays.asList(PARAMS, PARAMS), message.templateParams);
        }));
    }

    @Test
    void contentProvidersSendSignedContent() {
        for (String handle : new String[]{"shouysms", "zthysms", "ztsms"}) {
            withProvider(handle, sending(service -> {
                service.send("验证码 8848 & 勿告诉他人", PHONES);
                // Content providers put the sign name in 【】 before the text; the ampersand and the
                // Chinese text must arrive unchanged.
                assertEquals("【人人】验证码 8848 & 勿告诉他人", last(handle).content);
            }));
        }
    }

    @Test
    void refusedSendRaisesSendException() {
        // A five-digit number the stub is expected to refuse; each of the three providers listed
        // must turn the refusal into SendException.
        String[] badPhones = {"12345"};
        // No sending wrapper is needed here, because assertThrows catches the checked exception
        // itself.
        withProvider("aliyunsms", service ->
                assertThrows(SendException.class, () -> service.send("SMS_100", PARAMS, badPhones)));
        withProvider("shouysms", service ->
                assertThrows(SendException.class, () -> service.send("hi", badPhones)));
        withProvider("zthysms", service ->
                assertThrows(SendException.class, () -> service.send("hi", badPhones)));
    }
}
