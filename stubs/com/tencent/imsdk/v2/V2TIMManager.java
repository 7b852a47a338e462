// IM SDK stand-in: login and connection, group membership, and the transport to the IM server stand-in (stubs/server ImApi at app.baseUrl); new events arrive by polling and are delivered on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1, V2TIM_STATUS_LOGINING = 2, V2TIM_STATUS_LOGOUT = 3;
    static final int ERR_NETWORK = 6012, ERR_INVALID_PARAMETERS = 6017, ERR_KICKED = 6208;
    static final long POLL_MILLIS = 300, RECONNECT_MILLIS = 3000;

    static final OkHttpClient HTTP = new OkHttpClient();
    static final ExecutorService IO = Executors.newSingleThreadExecutor(V2TIMManager::daemon);
    static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(V2TIMManager::daemon);
    static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != V2TIMMessage.class) return null;
            TypeAdapter<T> plain = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    plain.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T message = plain.read(in);
                    if (message != null) ((V2TIMMessage) message).restoreLocal();
                    return message;
                }
            };
        }
    }).create();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    final CopyOnWriteArrayList<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> messageListeners = new CopyOnWriteArrayList<>();
    final Set<String> knownConversations = ConcurrentHashMap.newKeySet();
    private Context context;
    private V2TIMSDKConfig config;
    private volatile String loginUser, session;
    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile long since;
    private volatile long unreadTotal = -1;
    private ScheduledFuture<?> polling;
    private final AtomicBoolean pingQueued = new AtomicBoolean();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /** Connects to the IM server stand-in; listeners hear onConnecting, then onConnectSuccess once it answers. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
        post(() -> {
            for (V2TIMSDKListener l : sdkListeners) l.onConnecting();
        });
        connect();
        // This always returns true and never uses sdkAppID, unlike the SDK, whose initSDK uses
        // sdkAppID to choose the app and returns false when initialization fails.
        return true;
    }

    /** One queued ping answers every initSDK made while it waits (each app start calls it). */
    private void connect() {
        if (!pingQueued.compareAndSet(false, true)) return;
        IO.execute(() -> {
            pingQueued.set(false);
            try {
                request("ping", args(), Object.class);
                log("connected to " + System.getProperty("app.baseUrl"));
                post(() -> {
                    for (V2TIMSDKListener l : sdkListeners) l.onConnectSuccess();
                });
            } catch (Failure f) {
                post(() -> {
                    for (V2TIMSDKListener l : sdkListeners) l.onConnectFailed(f.code, f.getMessage());
                });
                TIMER.schedule(this::connect, RECONNECT_MILLIS, TimeUnit.MILLISECONDS);
            }
        });
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.addIfAbsent(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        groupListeners.addIfAbsent(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Signed in as this user already: the login succeeds at once and the session stays.
        if (loginStatus == V2TIM_STATUS_LOGINED && userID.equals(loginUser)) {
            post(() -> done(callback, null));
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        IO.execute(() -> {
            try {
                JsonObject s = request("login", args("userID", userID, "userSig", userSig), JsonObject.class);
                synchronized (this) {
                    session = s.get("session").getAsString();
                    since = s.get("since").getAsLong();
                    loginUser = userID;
                    loginStatus = V2TIM_STATUS_LOGINED;
                    unreadTotal = -1;
                    knownConversations.clear();
                    startPolling();
                }
                log("login " + userID);
                post(() -> done(callback, null));
            } catch (Failure f) {
                loginStatus = V2TIM_STATUS_LOGOUT;
                post(() -> fail(callback, f));
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        IO.execute(() -> {
            try {
                if (session != null) request("logout", args(), Object.class);
            } catch (Failure ignored) {
                // the session ends on this device whatever the server answers
            }
            signedOut();
            log("logout");
            post(() -> done(callback, null));
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        call("group/join", args("groupID", groupID, "message", message), callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        call("group/quit", args("groupID", groupID), callback);
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        call("group/dismiss", args("groupID", groupID), callback);
    }

    // ---- polling ----

    private synchronized void startPolling() {
        if (polling != null) polling.cancel(false);
        String mine = session;
        polling = TIMER.scheduleWithFixedDelay(() -> pollOnce(mine), 0, POLL_MILLIS, TimeUnit.MILLISECONDS);
    }

    private synchronized void signedOut() {
        if (polling != null) polling.cancel(false);
        polling = null;
        session = null;
        loginUser = null;
        loginStatus = V2TIM_STATUS_LOGOUT;
    }

    private void pollOnce(String mine) {
        if (!mine.equals(session)) return;
        Poll poll;
        try {
            poll = request("poll", args("since", since), Poll.class);
        } catch (Failure f) {
            if (f.code != ERR_KICKED) return;
            // Logins run on IO: one of this device's that replaced the session has set its own by then, and is no kick.
            IO.execute(() -> {
                if (!mine.equals(session)) return;
                signedOut();
                log("kicked offline");
                post(() -> {
                    for (V2TIMSDKListener l : sdkListeners) l.onKickedOffline();
                });
            });
            return;
        }
        synchronized (this) {
            // A login that replaced this one while its poll ran has set its own position: this poll's events are not its.
            if (!mine.equals(session)) return;
            since = poll.next;
        }
        if (poll.events.isEmpty() && poll.unreadTotal == unreadTotal) return;
        post(() -> {
            if (mine.equals(session)) dispatch(poll);
        });
    }

    static final class Poll {
        long next, unreadTotal;
        List<Event> events;
    }

    static final class Event {
        String kind, type, groupID, msgID, userID;
        long timestamp;
        V2TIMMessage msg;
        V2TIMConversation conv;
        V2TIMGroupMemberInfo op;
        List<V2TIMGroupMemberInfo> members;
        List<V2TIMGroupChangeInfo> changes;
        List<V2TIMGroupMemberChangeInfo> memberChanges;
    }

    private void dispatch(Poll poll) {
        Map<String, V2TIMConversation> fresh = new LinkedHashMap<>(), changed = new LinkedHashMap<>();
        for (Event e : poll.events) {
            switch (e.kind) {
                case "msg":
                    if (e.msg != null && !e.msg.self) for (V2TIMAdvancedMsgListener l : messageListeners) l.onRecvNewMessage(e.msg);
                    break;
                case "revoke":
                    for (V2TIMAdvancedMsgListener l : messageListeners) l.onRecvMessageRevoked(e.msgID);
                    break;
                case "receipt":
                    V2TIMMessageReceipt receipt = new V2TIMMessageReceipt();
                    receipt.userID = e.userID;
                    receipt.timestamp = e.timestamp;
                    for (V2TIMAdvancedMsgListener l : messageListeners) l.onRecvC2CReadReceipt(List.of(receipt));
                    break;
                case "group":
                    for (V2TIMGroupListener l : groupListeners) groupEvent(l, e);
                    break;
                default:
                    break;
            }
            if (e.conv == null) continue;
            String id = e.conv.conversationID;
            if (knownConversations.add(id) || fresh.containsKey(id)) fresh.put(id, e.conv);
            else changed.put(id, e.conv);
        }
        for (V2TIMConversationListener l : conversationListeners) {
            if (!fresh.isEmpty()) l.onNewConversation(new ArrayList<>(fresh.values()));
            if (!changed.isEmpty()) l.onConversationChanged(new ArrayList<>(changed.values()));
        }
        if (poll.unreadTotal != unreadTotal) {
            unreadTotal = poll.unreadTotal;
            for (V2TIMConversationListener l : conversationListeners) l.onTotalUnreadMessageCountChanged(unreadTotal);
        }
    }

    private static void groupEvent(V2TIMGroupListener l, Event e) {
        switch (e.type) {
            case "created": l.onGroupCreated(e.groupID); break;
            case "dismissed": l.onGroupDismissed(e.groupID, e.op); break;
            case "enter": l.onMemberEnter(e.groupID, e.members); break;
            case "leave": l.onMemberLeave(e.groupID, e.members.get(0)); break;
            case "invited": l.onMemberInvited(e.groupID, e.op, e.members); break;
            case "kicked": l.onMemberKicked(e.groupID, e.op, e.members); break;
            case "info": l.onGroupInfoChanged(e.groupID, e.changes); break;
            case "memberInfo": l.onMemberInfoChanged(e.groupID, e.memberChanges); break;
            default: break;
        }
    }

    // ---- transport ----

    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Posts a request to the IM server stand-in and answers on the main thread. */
    static <T> void call(String path, Map<String, Object> body, Type type, V2TIMValueCallback<T> callback) {
        IO.execute(() -> {
            try {
                T result = request(path, body, type);
                post(() -> done(callback, result));
            } catch (Failure f) {
                post(() -> fail(callback, f));
            }
        });
    }

    static void call(String path, Map<String, Object> body, V2TIMCallback callback) {
        call(path, body, Object.class, then(callback, o -> null));
    }

    /** A callback that hands the result through {@code map} to {@code callback} (a V2TIMCallback or V2TIMValueCallback), errors as they are. */
    static <A, B> V2TIMValueCallback<A> then(Object callback, Function<A, B> map) {
        return new V2TIMValueCallback<A>() {
            @Override
            public void onSuccess(A result) {
                done(callback, map.apply(result));
            }

            @Override
            public void onError(int code, String desc) {
                fail(callback, new Failure(code, desc));
            }
        };
    }

    static <T> T request(String path, Map<String, Object> body, Type type) {
        body.put("session", INSTANCE.session);
        JsonObject reply = exchange(path, RequestBody.create(GSON.toJson(body), JSON));
        return GSON.fromJson(reply.get("data"), type);
    }

    /** Uploads a local file to the IM server stand-in and returns its download URL. */
    static String upload(String path) {
        File file = new File(path);
        try {
            String name = URLEncoder.encode(file.getName(), StandardCharsets.UTF_8.name());
            byte[] bytes = Files.readAllBytes(file.toPath());
            return exchange("file?name=" + name, RequestBody.create(bytes, MediaType.get("application/octet-stream"))).get("data").getAsString();
        } catch (IOException e) {
            throw new Failure(ERR_INVALID_PARAMETERS, "cannot read " + path + ": " + e.getMessage());
        }
    }

    private static JsonObject exchange(String path, RequestBody body) {
        String base = System.getProperty("app.baseUrl");
        if (base == null) throw new Failure(ERR_NETWORK, "app.baseUrl is not set");
        Request request = new Request.Builder().url(base.replaceAll("/+$", "") + "/im/" + path).post(body).build();
        JsonObject reply;
        try (Response response = HTTP.newCall(request).execute()) {
            reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            throw new Failure(ERR_NETWORK, "network error: " + e.getMessage());
        }
        int code = reply.get("code").getAsInt();
        if (code != 0) throw new Failure(code, reply.get("desc").getAsString());
        return reply;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @SuppressWarnings("unchecked")
    static <T> void done(Object callback, T result) {
        if (callback instanceof V2TIMCallback) ((V2TIMCallback) callback).onSuccess();
        else if (callback != null) ((V2TIMValueCallback<T>) callback).onSuccess(result);
    }

    static void fail(Object callback, Failure f) {
        if (callback instanceof V2TIMCallback) ((V2TIMCallback) callback).onError(f.code, f.getMessage());
        else if (callback != null) ((V2TIMValueCallback<?>) callback).onError(f.code, f.getMessage());
    }

    static SharedPreferences localStore() {
        Context c = INSTANCE.context;
        return c == null ? null : c.getSharedPreferences("imsdk_local", Context.MODE_PRIVATE);
    }

    private void log(String text) {
        V2TIMLogListener listener = config == null ? null : config.getLogListener();
        if (listener != null) post(() -> listener.onLog(4, text));
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "imsdk");
        t.setDaemon(true);
        return t;
    }
}
