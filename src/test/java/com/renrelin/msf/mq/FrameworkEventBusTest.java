/*
 * Pushes events through FrameworkEventService against a live RabbitMQ. It checks what reaches the
 * listener beans, the recording interceptor, a confirm listener and a queue the test binds itself.
 * Listener beans put what they consume into blocking queues, and the tests poll these with await
 * until a matching item appears or time runs out. Each test instance draws a random run id, which
 * serves as both the routing key and the queue name on the sync exchange. declareSyncQueue binds
 * that queue before each test and deleteSyncQueue drops it afterwards. The ignore-events property
 * names IgnoredEvent, and the last test expects that event never to reach the broker.
 */
package com.renrelin.msf.mq;

import com.renrelin.msf.app.UserServiceApplication;
import com.renrelin.msf.commons.base.util.UserUtils;
import com.renrelin.msf.commons.cache.RedisUtils;
import com.renrelin.msf.commons.model.user.UserInfo;
import com.renrelin.msf.mq.annotation.FrameworkEventHandler;
import com.renrelin.msf.mq.annotation.FrameworkEventListener;
import com.renrelin.msf.mq.annotation.TopicName;
import com.renrelin.msf.mq.config.FrameworkEventListenerConfigUtils;
import com.renrelin.msf.mq.interceptor.FrameworkEventInterceptor;
import com.renrelin.msf.mq.model.BeanEvent;
import com.renrelin.msf.mq.model.FrameworkEvent;
import com.renrelin.msf.mq.service.ConfirmListener;
import com.renrelin.msf.mq.service.FrameworkEventService;
import com.renrelin.msf.mq.service.ListenerLifecycle;
import com.renrelin.msf.rabbitmq.config.RabbitmqEventConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.amqp.core.AmqpAdmin;
import org.springframework.amqp.core.BindingBuilder;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.MessageProperties;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.core.TopicExchange;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.AbstractMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.amqp.support.converter.MessageConversionException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * The event bus of the running program over the machine's RabbitMQ. The listeners' queues get a name
 * of this run's own, so that concurrent runs do not take each other's events.
 */
@SpringBootTest(classes = {UserServiceApplication.class, FrameworkEventBusTest.Beans.class},
        properties = "framework.event.ignore-events=IgnoredEvent")
class FrameworkEventBusTest {

    // This exchange is declared by declareSyncQueue before each test, and both SyncEvent and
    // IgnoredEvent name it as their topic.
    static final String SYNC_EXCHANGE = "test.events.sync";

    // The topic name acts as the exchange an event type is pushed to, as
    // syncPushReturnsOnceTheBrokerHoldsTheEvent shows for the sync exchange.
    @TopicName("test.events.ping")
    public static class PingEvent extends BeanEvent<String> {
    }

    @TopicName(SYNC_EXCHANGE)
    public static class SyncEvent extends BeanEvent<String> {
    }

    // IgnoredEvent shares the sync exchange, so any IgnoredEvent that was sent with the run's key
    // would land in syncQueue; ignoredEventIsNotSent relies on this.
    @TopicName(SYNC_EXCHANGE)
    public static class IgnoredEvent extends BeanEvent<String> {
    }

    // The confirm test deletes this exchange so that pushing a LostEvent fails.
    @TopicName("test.events.undeclared")
    public static class LostEvent extends BeanEvent<String> {
    }

    // OrderEvent and RefundEvent share one topic, so HandlerListener must tell them apart by the
    // parameter type of its handler methods.
    @TopicName("test.events.handled")
    public static class OrderEvent extends BeanEvent<String> {
    }

    @TopicName("test.events.handled")
    public static class RefundEvent extends BeanEvent<String> {
    }

    static class PingListener {
        final BlockingQueue<PingEvent> received = new LinkedBlockingQueue<>();

        /** The org of the logged-in user each event was consumed with, "none" without one. */
        final Map<String, String> users = new ConcurrentHashMap<>();

        /**
         * ${random.uuid} is resolved to a fresh UUID when the context starts, giving each run its
         * own queue; testQueueRemover deletes that queue when the context closes.
         */
        @FrameworkEventListener(value = PingEvent.class, queue = "test.events.ping.${random.uuid}")
        public void onPing(PingEvent event) {
            // This runs on the consumer thread, so it reads the user the bus set up for the
            // listener rather than the sender's thread-local.
            UserInfo user = UserUtils.getLoggedInUser();
            // ConcurrentHashMap refuses null values, hence the "none" marker when no user is
            // logged in.
            users.put(event.getEventId(), user == null ? "none" : user.getOrgId());
            received.add(event);
        }
    }

    /** One endpoint for two events; each goes to its own handler. */
    @FrameworkEventListener(value = {OrderEvent.class, RefundEvent.class}, route = "handled.#",
            queue = "test.events.handled.${random.uuid}")
    static class HandlerListener {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        // Each handler is picked by its parameter type;
        // handlerMethodsOfAListenerClassEachGetTheirEvent expects each event to reach only its own
        // method.
        @FrameworkEventHandler
        public void onOrder(OrderEvent event) {
            received.add("order " + event.getData());
        }

        @FrameworkEventHandler
        public void onRefund(RefundEvent event) {
            received.add("refund " + event.getData());
        }
    }

    /** Records each hook as "TYPE eventId metadata" and stamps the metadata before sending. */
    static class RecordingInterceptor implements FrameworkEventInterceptor {
        /**
         * Consumer threads append to this list while the test thread reads it, hence a
         * copy-on-write list.
         */
        final List<String> seen = new CopyOnWriteArrayList<>();

        @Override
        public int getOrder() {
            return 0;
        }

        @Override
        public void executeSendBefore(FrameworkEvent event) {
            // Only PingEvent is stamped and recorded, so events from the other tests do not fill
            // the list; the x-trace value set here must survive the broker to show up in the
            // consume hooks.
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
                // Reading x-trace from the consumed event shows whether metadata set before
                // sending arrived with the message.
                seen.add(type + " " + event.getEventId() + " " + event.getMetaData("x-trace"));
            }
        }
    }

    // MessageHelpersTest loads these beans too, so changes here affect that context as well.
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

        /** Deletes this run's listener queues when the context closes. */
        @Bean
        DisposableBean testQueueRemover(AmqpAdmin amqpAdmin, @Qualifier(
                FrameworkEventListenerConfigUtils.FRAMEWORK_EVENT_LISTENER_ENDPOINT_REGISTRY_BEAN_NAME) RabbitListenerEndpointRegistry registry) {
            // This lambda runs when the context closes. The cast gives access to getQueueNames,
            // and only queues with the "test.events." prefix are deleted, so the program's other
            // queues stay.
            return () -> registry.getListenerContainers().stream()
                    .flatMap(container -> Arrays.stream(((AbstractMessageListenerContainer) container).getQueueNames()))
                    .filter(queue -> queue.startsWith("test.events."))
                    .forEach(amqpAdmin::deleteQueue);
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

    @Autowired
    RedisUtils redisUtils;

    @Autowired
    RabbitmqEventConfig eventConfig;

    /** Routing key and queue of this test's own on the sync exchange. */
    final String run = UUID.randomUUID().toString();

    // The queue name is unique per test instance, because run is drawn anew for every test.
    final String syncQueue = "test.events.sync." + run;

    @BeforeEach
    void declareSyncQueue() {
        TopicExchange exchange = new TopicExchange(SYNC_EXCHANGE);
        // The arguments declare the queue non-durable, non-exclusive and auto-delete.
        Queue queue = new Queue(syncQueue, false, false, true);
        amqpAdmin.declareExchange(exchange);
        amqpAdmin.declareQueue(queue);
        // The binding key is the run id, so only events pushed with this routing key reach the
        // queue, which keeps parallel runs apart.
        amqpAdmin.declareBinding(BindingBuilder.bind(queue).to(exchange).with(run));
    }

    @AfterEach
    void deleteSyncQueue() {
        amqpAdmin.deleteQueue(syncQueue);
    }

    // Sets the data on the same instance and returns it, so an event can be built and passed in
    // one expression.
    private static <T extends BeanEvent<String>> T event(T event, String data) {
        event.setData(data);
        return event;
    }

    // Polls in 100 ms steps until the deadline, which can be overshot by up to one step. Items
    // that do not match are taken off the queue and dropped, so a later call will not see them. It
    // returns null on timeout.
    private static <T> T await(BlockingQueue<T> received, Predicate<T> wanted, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            T item = received.poll(100, TimeUnit.MILLISECONDS);
            if (item != null && wanted.test(item)) {
                return item;
            }
        }
        return null;
    }

    // Matches on the event id, so pings from other tests in the same queue are skipped.
    private PingEvent receivePing(String eventId, long timeoutMillis) throws InterruptedException {
        return await(pingListener.received, ping -> eventId.equals(ping.getEventId()), timeoutMillis);
    }

    @Test
    void pushedEventReachesTheListenerAndInterceptorsCarryTheMetadata() throws Exception {
        PingEvent ping = event(new PingEvent(), "hello");
        eventService.pushEvent(ping);

        PingEvent received = receivePing(ping.getEventId(), 10000);
        assertThat(received).isNotNull();
        assertThat(received.getData()).isEqualTo("hello");
        // x-trace was only set by the interceptor's send hook, so this equality shows the metadata
        // crossed the broker.
        assertThat(received.getMetaData("x-trace")).isEqualTo("trace-" + ping.getEventId());

        String id = ping.getEventId();
        // The CONSUME_AFTER hook may fire after the listener has queued the event, so the loop
        // waits up to 5 seconds for its entry.
        long end = System.currentTimeMillis() + 5000;
        while (!interceptor.seen.contains("CONSUME_AFTER " + id + " trace-" + id) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertThat(interceptor.seen).contains("SEND_BEFORE " + id, "CONSUME_BEFORE " + id + " trace-" + id,
                "CONSUME_AFTER " + id + " trace-" + id);
    }

    @Test
    void theEventConverterBuildsFrameworkEventsOnlyFromTheTypeHeader() {
        Jackson2JsonMessageConverter converter = eventConfig.getMessageConverter();
        Message ping = converter.toMessage(event(new PingEvent(), "hello"), new MessageProperties());
        assertThat(((PingEvent) converter.fromMessage(ping)).getData()).isEqualTo("hello");
        // A UserInfo written by the same converter is refused when read back, so only framework
        // events are rebuilt from a message.
        Message user = converter.toMessage(new UserInfo(), new MessageProperties());
        assertThatThrownBy(() -> converter.fromMessage(user)).isInstanceOf(MessageConversionException.class);
    }

    @Test
    void theSendersUserIsSetForTheListenerAndNotCarriedToTheNextEvent() throws Exception {
        // The second argument is what the listener later reports as the org id, as the final
        // assertion checks.
        UserInfo user = UserUtils.getAnonymousUser("events-t", "events-" + run);
        PingEvent withUser = event(new PingEvent(), "with user");
        PingEvent withoutUser = event(new PingEvent(), "without user");
        // The user is set only around the first push, and the finally block clears it, so the
        // second event is pushed with no user at all.
        UserUtils.setLocalUserInfo(user, false);
        try {
            eventService.pushEvent(withUser);
        } finally {
            UserUtils.resetLocalUserInfo();
        }
        eventService.pushEvent(withoutUser);

        assertThat(receivePing(withUser.getEventId(), 10000)).isNotNull();
        assertThat(receivePing(withoutUser.getEventId(), 10000)).isNotNull();
        // Deletes the Redis key built from the anonymous user's token.
        redisUtils.delOrigin("auth_user_token_" + user.getToken());
        // The second event maps to "none", which shows the first event's user was not left on the
        // consumer thread.
        assertThat(pingListener.users).containsEntry(withUser.getEventId(), "events-" + run)
                .containsEntry(withoutUser.getEventId(), "none");
    }

    @Test
    void handlerMethodsOfAListenerClassEachGetTheirEvent() throws Exception {
        // Both routing keys match the listener's "handled.#" route; the refund is pushed first.
        eventService.pushEvent(event(new RefundEvent(), run), "handled.refund");
        eventService.pushEvent(event(new OrderEvent(), run), "handled.order");

        assertThat(await(handlerListener.received, ("refund " + run)::equals, 10000)).isNotNull();
        assertThat(await(handlerListener.received, ("order " + run)::equals, 10000)).isNotNull();
    }

    @Test
    void stoppedListenersGetNothingUntilRestarted() throws Exception {
        PingEvent ping = event(new PingEvent(), "while stopped");
        // While the listeners are stopped, the synchronous push still returns once the broker
        // holds the event, and no ping may arrive within 1 second.
        listenerLifecycle.stop();
        try {
            eventService.syncPushEvent(ping, null);
            assertThat(receivePing(ping.getEventId(), 1000)).isNull();
        } finally {
            // Restarting in finally keeps the listeners running for the other tests even if the
            // assertion fails. The event waiting in the queue is then expected to be delivered.
            listenerLifecycle.restart();
        }
        assertThat(receivePing(ping.getEventId(), 10000)).isNotNull();
    }

    @Test
    void confirmListenerHearsOfTheBrokersAckAndOfAFailure() throws Exception {
        CompletableFuture<String> acked = new CompletableFuture<>();
        PingEvent ping = event(new PingEvent(), "confirmed");
        // The confirm listener is told of the outcome asynchronously, so the test waits on the
        // future for up to 10 seconds.
        eventService.pushEvent(ping, null, listener(acked));
        assertThat(acked.get(10, TimeUnit.SECONDS)).isEqualTo("success " + ping.getEventId());

        // With the exchange deleted, the push of the LostEvent fails and onException is expected
        // instead of onSuccess.
        amqpAdmin.deleteExchange("test.events.undeclared");
        CompletableFuture<String> failed = new CompletableFuture<>();
        LostEvent lost = event(new LostEvent(), "nowhere");
        eventService.pushEvent(lost, null, listener(failed));
        assertThat(failed.get(10, TimeUnit.SECONDS)).isEqualTo("exception " + lost.getEventId());
    }

    // The string records which callback ran and for which event. A CompletableFuture keeps only
    // its first completion, so a later callback cannot overwrite it.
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
        // The run id is the routing key, so the event goes only to this test's queue.
        eventService.syncPushEvent(sync, run);

        // receive without a timeout returns at once, so the message must already be in the queue
        // when syncPushEvent returns.
        Message message = rabbitTemplate.receive(syncQueue);
        assertThat(message).isNotNull();
        // The body is JSON text carrying the event id and the data field, for example
        // "data":"sync".
        assertThat(new String(message.getBody())).contains(sync.getEventId(), "\"data\":\"sync\"");
    }

    @Test
    void ignoredEventIsNotSent() {
        // Both the synchronous and the asynchronous push are tried; the queue must stay empty for
        // 500 ms.
        eventService.syncPushEvent(event(new IgnoredEvent(), "ignored"), run);
        eventService.pushEvent(event(new IgnoredEvent(), "ignored"), run);

        assertThat(rabbitTemplate.receive(syncQueue, 500)).isNull();
    }
}
