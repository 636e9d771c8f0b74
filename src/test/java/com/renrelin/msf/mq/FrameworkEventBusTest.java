package com.renrelin.msf.mq;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.mq.annotation.FrameworkEventHandler;
import com.renrelin.msf.mq.annotation.FrameworkEventListener;
import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.interceptor.FrameworkEventInterceptor;
import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.mq.service.ConfirmListener;
import com.renrelin.msf.mq.service.FrameworkEventService;
import com.renrelin.msf.mq.service.ListenerLifecycle;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The event bus of the running program over the machine's RabbitMQ.
 */
@SpringBootTest(classes = {UserServiceApplication.class, FrameworkEventBusTest.Beans.class},
        properties = "framework.event.ignore-events=IgnoredEvent")
class FrameworkEventBusTest {

    static final String SYNC_EXCHANGE = "test.events.sync";
    static final String SYNC_QUEUE = "test.events.sync.q";

    @TopicName("test.events.ping")
    public static class PingEvent extends BeanEvent<String> {
    }

    @TopicName(SYNC_EXCHANGE)
    public static class SyncEvent extends BeanEvent<String> {
    }

    @TopicName(SYNC_EXCHANGE)
    public static class IgnoredEvent extends BeanEvent<String> {
    }

    @TopicName("test.events.undeclared")
    public static class LostEvent extends BeanEvent<String> {
    }

    @TopicName("test.events.handled")
    public static class OrderEvent extends BeanEvent<String> {
    }

    @TopicName("test.events.handled")
    public static class RefundEvent extends BeanEvent<String> {
    }

    /** One endpoint for two events; each goes to its own handler. */
    @FrameworkEventListener(value = {OrderEvent.class, RefundEvent.class}, route = "handled.#")
    static class HandlerListener {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        @FrameworkEventHandler
        public void onOrder(OrderEvent event) {
            received.add("order " + event.getData());
        }

        @FrameworkEventHandler
        public void onRefund(RefundEvent event) {
            received.add("refund " + event.getData());
        }
    }

    static class PingListener {
        final BlockingQueue<PingEvent> received = new LinkedBlockingQueue<>();

        @FrameworkEventListener(PingEvent.class)
        public void onPing(PingEvent event) {
            received.add(event);
        }
    }

    /** Records each hook as "TYPE eventId metadata" and stamps the metadata before sending. */
    static class RecordingInterceptor implements FrameworkEventInterceptor {
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public int getOrder() {
            return 0;
        }

        @Override
        public void executeSendBefore(FrameworkEvent event) {
            if (event instanceof PingEvent) {
                event.setMetaData("x-trace", "trace-" + event.getEventId());
                seen.add("SEND_BEFORE " + event.getEventId());
            }
        }

        @Override
        public void executeConsumeBefore(FrameworkEvent event) {
            record("CONSUME_BEFORE", event);
        }

        @Override
        public void executeConsumeAfter(FrameworkEvent event) {
            record("CONSUME_AFTER", event);
        }

        private void record(String type, FrameworkEvent event) {
            if (event instanceof PingEvent) {
                seen.add(type + " " + event.getEventId() + " " + event.getMetaData("x-trace"));
            }
        }
    }

    @TestConfiguration
    static class Beans {
        @Bean
        PingListener pingListener() {
            return new PingListener();
        }

        @Bean
        HandlerListener handlerListener() {
            return new HandlerListener();
        }

        @Bean
        RecordingInterceptor recordingInterceptor() {
            return new RecordingInterceptor();
        }
    }

    @Autowired
    FrameworkEventService eventService;

    @Autowired
    PingListener pingListener;

    @Autowired
    HandlerListener handlerListener;

    @Autowired
    RecordingInterceptor interceptor;

    @Autowired
    ListenerLifecycle listenerLifecycle;

    @Autowired
    AmqpAdmin amqpAdmin;

    @Autowired
    RabbitTemplate rabbitTemplate;

    @BeforeEach
    void syncQueue() {
        TopicExchange exchange = new TopicExchange(SYNC_EXCHANGE);
        Queue queue = new Queue(SYNC_QUEUE, false, false, true);
        amqpAdmin.declareExchange(exchange);
        amqpAdmin.declareQueue(queue);
        amqpAdmin.declareBinding(BindingBuilder.bind(queue).to(exchange).with("#"));
        amqpAdmin.purgeQueue(SYNC_QUEUE, false);
    }

    private static <T extends BeanEvent<String>> T event(T event, String data) {
        event.setData(data);
        return event;
    }

    private PingEvent receivePing(String eventId, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            PingEvent received = pingListener.received.poll(100, TimeUnit.MILLISECONDS);
            if (received != null && eventId.equals(received.getEventId())) {
                return received;
            }
        }
        return null;
    }

    @Test
    void pushedEventReachesTheListenerAndInterceptorsCarryTheMetadata() throws Exception {
        PingEvent ping = event(new PingEvent(), "hello");
        eventService.pushEvent(ping);

        PingEvent received = receivePing(ping.getEventId(), 10000);
        assertThat(received).isNotNull();
        assertThat(received.getData()).isEqualTo("hello");
        assertThat(received.getMetaData("x-trace")).isEqualTo("trace-" + ping.getEventId());

        String id = ping.getEventId();
        long end = System.currentTimeMillis() + 5000;
        while (!interceptor.seen.contains("CONSUME_AFTER " + id + " trace-" + id) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertThat(interceptor.seen).contains("SEND_BEFORE " + id, "CONSUME_BEFORE " + id + " trace-" + id,
                "CONSUME_AFTER " + id + " trace-" + id);
    }

    @Test
    void handlerMethodsOfAListenerClassEachGetTheirEvent() throws Exception {
        handlerListener.received.clear();
        eventService.pushEvent(event(new RefundEvent(), "r1"), "handled.refund");
        eventService.pushEvent(event(new OrderEvent(), "o1"), "handled.order");

        assertThat(handlerListener.received.poll(10, TimeUnit.SECONDS)).isEqualTo("refund r1");
        assertThat(handlerListener.received.poll(10, TimeUnit.SECONDS)).isEqualTo("order o1");
    }

    @Test
    void stoppedListenersGetNothingUntilRestarted() throws Exception {
        PingEvent ping = event(new PingEvent(), "while stopped");
        listenerLifecycle.stop();
        try {
            eventService.syncPushEvent(ping, null);
            assertThat(receivePing(ping.getEventId(), 1000)).isNull();
        } finally {
            listenerLifecycle.restart();
        }
        assertThat(receivePing(ping.getEventId(), 10000)).isNotNull();
    }

    @Test
    void confirmListenerHearsOfTheBrokersAckAndOfAFailure() throws Exception {
        CompletableFuture<String> acked = new CompletableFuture<>();
        PingEvent ping = event(new PingEvent(), "confirmed");
        eventService.pushEvent(ping, null, listener(acked));
        assertThat(acked.get(10, TimeUnit.SECONDS)).isEqualTo("success " + ping.getEventId());

        amqpAdmin.deleteExchange("test.events.undeclared");
        CompletableFuture<String> failed = new CompletableFuture<>();
        LostEvent lost = event(new LostEvent(), "nowhere");
        eventService.pushEvent(lost, null, listener(failed));
        assertThat(failed.get(10, TimeUnit.SECONDS)).isEqualTo("exception " + lost.getEventId());
    }

    private static ConfirmListener listener(CompletableFuture<String> outcome) {
        return new ConfirmListener() {
            @Override
            public void onSuccess(FrameworkEvent event) {
                outcome.complete("success " + event.getEventId());
            }

            @Override
            public void onException(FrameworkEvent event, Exception e) {
                outcome.complete("exception " + event.getEventId());
            }
        };
    }

    @Test
    void syncPushReturnsOnceTheBrokerHoldsTheEvent() {
        SyncEvent sync = event(new SyncEvent(), "sync");
        eventService.syncPushEvent(sync, "sync.route");

        org.springframework.amqp.core.Message message = rabbitTemplate.receive(SYNC_QUEUE);
        assertThat(message).isNotNull();
        assertThat(message.getMessageProperties().getReceivedRoutingKey()).isEqualTo("sync.route");
        assertThat(new String(message.getBody())).contains(sync.getEventId(), "\"data\":\"sync\"");
    }

    @Test
    void ignoredEventIsNotSent() {
        eventService.syncPushEvent(event(new IgnoredEvent(), "ignored"), null);
        eventService.pushEvent(event(new IgnoredEvent(), "ignored"));

        assertThat(rabbitTemplate.receive(SYNC_QUEUE, 500)).isNull();
    }
}
