/*
 * Groups navigation path strings by feature area, each area in its own nested holder class with
 * one shared INSTANCE. Every path is absolute, and its first segment names the area, such as
 * /login or /message. Most areas pair a service entry ending in /service with screen paths ending
 * in a page, fragment or activity name. Callers read these constants wherever a route string is
 * expected, so changing a value here changes the route that every caller asks for.
 */
package app.router;

import androidx.annotation.NonNull;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AppRoutes {
    /**
     * Constant 0 kept alongside the annotation above; nothing in this file reads it, and each
     * nested holder repeats the same constant.
     */
    public static final int STABILITY = 0;

    /**
     * Created once when the class loads; the class holds only constants, so this instance carries
     * no state of its own.
     */
    @NonNull
    public static final AppRoutes INSTANCE = new AppRoutes();

    /**
     * Login area: one service path and one screen path, both under the /login prefix that
     * AuthRoutes also uses.
     */
    @StabilityInferred(parameters = 1)
    public static final class LoginRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final LoginRoutes INSTANCE = new LoginRoutes();

        /**
         * Service entry for the login area; the share, community, trace, app, user, post and
         * message areas use the same /<area>/service shape.
         */
        @NonNull
        public static final String SERVICE_PATH = "/login/service";

        @NonNull
        public static final String LOGIN_ACTIVITY_PATH = "/login/LoginActivity";
    }

    /**
     * Share area exposes only a service path, with no screen paths.
     */
    @StabilityInferred(parameters = 1)
    public static final class ShareRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final ShareRoutes INSTANCE = new ShareRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/share/service";
    }

    /**
     * Community area: service path plus the plaza main fragment path, both prefixed /community.
     */
    @StabilityInferred(parameters = 1)
    public static final class CommunityRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final CommunityRoutes INSTANCE = new CommunityRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/community/service";

        @NonNull
        public static final String PLAZA_FRAGMENT_PATH = "/community/PlazaMainFragment";
    }

    /**
     * Activity area has no service entry, only the page path under /activity.
     */
    @StabilityInferred(parameters = 1)
    public static final class ActivityRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final ActivityRoutes INSTANCE = new ActivityRoutes();

        @NonNull
        public static final String MY_ACTIVITY_PATH = "/activity/MyActivityPage";
    }

    /**
     * Trace area exposes only a service path.
     */
    @StabilityInferred(parameters = 1)
    public static final class TraceRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final TraceRoutes INSTANCE = new TraceRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/trace/service";
    }

    /**
     * App area: service path and home activity path, both under /app.
     */
    @StabilityInferred(parameters = 1)
    public static final class AppServiceRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final AppServiceRoutes INSTANCE = new AppServiceRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/app/service";

        @NonNull
        public static final String HOME_ACTIVITY_PATH = "/app/HomeActivity";
    }

    /**
     * User area: service path, main fragment, and the collection and like pages, all under /user.
     */
    @StabilityInferred(parameters = 1)
    public static final class UserRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final UserRoutes INSTANCE = new UserRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/user/service";

        @NonNull
        public static final String USER_FRAGMENT_PATH = "/user/UserMainFragment";

        @NonNull
        public static final String COLLECTION_PAGE_PATH = "/user/MyCollectionPageActivity";

        @NonNull
        public static final String LIKE_PAGE_PATH = "/user/MyLikePageActivity";
    }

    @StabilityInferred(parameters = 1)
    public static final class PostRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final PostRoutes INSTANCE = new PostRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/post/service";
    }

    /**
     * Message area holds five paths: service, main fragment, and three hyphenated lowercase paths
     * that, unlike the rest, carry no class-style name.
     */
    @StabilityInferred(parameters = 1)
    public static final class MessageRoutes {
        public static final int STABILITY = 0;

        @NonNull
        public static final MessageRoutes INSTANCE = new MessageRoutes();

        @NonNull
        public static final String SERVICE_PATH = "/message/service";

        @NonNull
        public static final String MESSAGE_FRAGMENT_PATH = "/message/MessageMainFragment";

        /**
         * Chat, group-plaza and my-group paths share the /message prefix but use lowercase
         * segments instead of a screen class name.
         */
        @NonNull
        public static final String CHAT_PATH = "/message/chat";

        @NonNull
        public static final String GROUP_PLAZA_PATH = "/message/group-plaza";

        @NonNull
        public static final String MY_GROUP_PATH = "/message/my-group";
    }
}
