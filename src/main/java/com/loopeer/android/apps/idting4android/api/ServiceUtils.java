/*
 * Builds and caches one set of Retrofit service proxies for the server whose address comes from a
 * JVM system property. getApiService compares the current address with the one the cached set was
 * built for. On the first call, or after the property changes, it creates a new Gson converter,
 * RestAdapter and ApiService; otherwise it returns the cached object. ApiService holds the proxies
 * created from that one adapter and hands them out.
 */
package com.loopeer.android.apps.idting4android.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.api.service.CategoryService;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.api.service.DestinationService;
import com.loopeer.android.apps.idting4android.api.service.EventService;
import com.loopeer.android.apps.idting4android.api.service.FeedbackService;
import com.loopeer.android.apps.idting4android.api.service.MessageService;
import com.loopeer.android.apps.idting4android.api.service.OrderService;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.api.service.ShopService;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Gives the Retrofit services of the app's server. The server address is the setting
 * "idting.endpoint" (default this machine, port 8580); the services are rebuilt when it changes.
 */
public class ServiceUtils {

    /**
     * Read on every getApiService call, so changing this property at runtime points later calls at
     * another server.
     */
    public static final String ENDPOINT_PROPERTY = "idting.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8580";

    /**
     * The cached service set and the address it was built with are written only inside the
     * synchronized getApiService, so they change together.
     */
    private static ApiService sApiService;
    private static String sEndpoint;

    /**
     * The default applies only when the property is unset; an empty value is returned as it is.
     */
    public static String getEndpoint() {
        return System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT);
    }

    /**
     * Synchronized so that threads calling at the same moment share one build. Callers that kept
     * an earlier ApiService still use the old address after a change; only new calls get the
     * rebuilt set.
     */
    public static synchronized ApiService getApiService() {
        String endpoint = getEndpoint();
        if (sApiService == null || !endpoint.equals(sEndpoint)) {
            // IDENTITY naming makes JSON keys match the Java field names exactly, with no case
            // conversion.
            Gson gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                    .create();
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setConverter(new GsonConverter(gson))
                    .build();
            // sEndpoint is written only after the build succeeds, so a build that throws is tried
            // again on the next call.
            sApiService = new ApiService(restAdapter);
            sEndpoint = endpoint;
        }
        return sApiService;
    }

    public static class ApiService {
        private final AccountService mAccountService;
        private final CategoryService mCategoryService;
        private final CommentService mCommentService;
        private final DestinationService mDestinationService;
        private final EventService mEventService;
        private final FeedbackService mFeedbackService;
        private final MessageService mMessageService;
        private final OrderService mOrderService;
        private final ProductService mProductService;
        private final ShopService mShopService;
        private final ThemeService mThemeService;

        /**
         * Each service interface is turned into a proxy once here; every accessor then returns
         * that same proxy, and all of them share this adapter's endpoint and converter.
         */
        ApiService(RestAdapter restAdapter) {
            mAccountService = restAdapter.create(AccountService.class);
            mCategoryService = restAdapter.create(CategoryService.class);
            mCommentService = restAdapter.create(CommentService.class);
            mDestinationService = restAdapter.create(DestinationService.class);
            mEventService = restAdapter.create(EventService.class);
            mFeedbackService = restAdapter.create(FeedbackService.class);
            mMessageService = restAdapter.create(MessageService.class);
            mOrderService = restAdapter.create(OrderService.class);
            mProductService = restAdapter.create(ProductService.class);
            mShopService = restAdapter.create(ShopService.class);
            mThemeService = restAdapter.create(ThemeService.class);
        }

        public AccountService accountService() {
            return mAccountService;
        }

        public CategoryService categoryService() {
            return mCategoryService;
        }

        public CommentService commentService() {
            return mCommentService;
        }

        public DestinationService destinationService() {
            return mDestinationService;
        }

        public EventService eventService() {
            return mEventService;
        }

        public FeedbackService feedbackService() {
            return mFeedbackService;
        }

        public MessageService messageService() {
            return mMessageService;
        }

        public OrderService orderService() {
            return mOrderService;
        }

        public ProductService productService() {
            return mProductService;
        }

        public ShopService shopService() {
            return mShopService;
        }

        public ThemeService themeService() {
            return mThemeService;
        }
    }
}
