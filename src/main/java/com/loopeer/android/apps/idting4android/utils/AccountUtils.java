/*
 * Keeps the signed-in Account in a lazily created singleton that reads its JSON from
 * SharedPreferences on first access, and notifies registered observers of account changes.
 * setCurrentAccount changes only memory, so callers must call save() to persist and
 * notifyDataChanged() to inform observers; logout clears both memory and storage, then notifies.
 * It also wraps account-related network calls that send the current id and token: account detail
 * refresh, and adding or removing collections that update a toggle icon. showScoreMessage displays
 * a centred custom toast for coin rewards.
 */
package com.loopeer.android.apps.idting4android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Product;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AccountUtils {

    /**
     * Created on the first static call that needs it, which also triggers the load from disk.
     */
    private static AccountUtils singleton = null;

    /**
     * Name of the preference file that holds only the account; clearUserData wipes all of it.
     */
    private static final String USER_STORAGE = "USER_PREFERENCE";
    private static final String USER_JSON_KEY = "user_json";

    /**
     * Created lazily in getObservers, so it is never null when read there.
     */
    private ArrayList<CurrentAccountObserver> mObservers;
    private Account mCurrentAccount;

    /**
     * Duplicates are allowed: an observer added twice is notified twice. unregisterObserver
     * removes one occurrence.
     */
    public static void registerObserver(CurrentAccountObserver observer) {
        getObservers().add(observer);
    }

    public static void unregisterObserver(CurrentAccountObserver observer) {
        getObservers().remove(observer);
    }

    public static String getAccountToken() {
        return getCurrentAccount() == null ? null : getCurrentAccount().token;
    }

    private static ArrayList<CurrentAccountObserver> getObservers() {
        if (getInstance().mObservers == null) {
            getInstance().mObservers = new ArrayList<>();
        }
        return getInstance().mObservers;
    }

    /**
     * Observers must not register or unregister inside notifyChange, because the for-each iterator
     * over the list would then throw ConcurrentModificationException.
     */
    public static void notifyDataChanged() {
        if (getObservers() != null) {
            for (CurrentAccountObserver observer : getObservers()) {
                observer.notifyChange();
            }
        }
    }

    private static AccountUtils getInstance() {
        if (singleton == null) {
            singleton = new AccountUtils();
        }

        return singleton;
    }

    /**
     * Loads in the constructor, so isLoggedIn and the token are correct on the very first call.
     */
    private AccountUtils() {
        loadAccountData();
    }

    /**
     * A missing key leaves mCurrentAccount null, which every getter here treats as logged out.
     */
    private void loadAccountData() {
        Log.i("AccountUtils", "loadUserData start");
        SharedPreferences preference = IdtingApp.getInstance().getSharedPreferences(USER_STORAGE,
                Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String accountJson = preference.getString(USER_JSON_KEY, null);
        if (accountJson != null) {
            mCurrentAccount = gson.fromJson(accountJson, Account.class);
        }
    }

    /**
     * With no account, nothing is written and the earlier stored JSON stays. apply updates the
     * in-memory preferences at once and writes to disk in the background.
     */
    private void saveUserData() {
        SharedPreferences preference = IdtingApp.getInstance().getSharedPreferences(USER_STORAGE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();

        Gson gson = new Gson();
        if (mCurrentAccount != null) {
            editor.putString(USER_JSON_KEY, gson.toJson(mCurrentAccount));
        }
        editor.apply();
        Log.i("AccountUtils", "commit finish");
    }

    private void clearUserData() {
        SharedPreferences preference = IdtingApp.getInstance().getSharedPreferences(USER_STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Memory is cleared as well as storage, so a later save() has nothing to write until an
     * account is set again.
     */
    private void clear() {
        mCurrentAccount = null;
        clearUserData();
    }

    public static String getCurrentName() {
        return getCurrentAccount() != null && getCurrentAccount().username != null ? getCurrentAccount().username : null;
    }

    public static boolean isLoggedIn() {
        return getCurrentAccount() != null;
    }

    /**
     * Clearing happens before notifying, so observers already see isLoggedIn() return false.
     */
    public static void logout() {
        getInstance().clear();
        notifyDataChanged();
    }

    public static Account getCurrentAccount() {
        return getInstance().mCurrentAccount;
    }

    public static String getCurrentAccountId() {
        return getCurrentAccount() == null ? null : getCurrentAccount().id;
    }

    /**
     * Compares by reference. The account is neither persisted nor announced here.
     */
    public static void setCurrentAccount(Account account) {
        if (getInstance().mCurrentAccount != account) {
            getInstance().mCurrentAccount = account;
        }
    }

    public static void save() {
        getInstance().saveUserData();
    }

    public static boolean isCurrentAccount(Account account) {
        return account == null ? false : isCurrentAccountId(account.id);
    }

    /**
     * Matches by id using equals, so a different Account object with the same id still counts. A
     * null id or no current account gives false.
     */
    public static boolean isCurrentAccountId(String id) {
        if (id == null || getInstance().mCurrentAccount == null) {
            return false;
        }

        return id.equals(getInstance().mCurrentAccount.id);
    }

    /**
     * A 404 code ends the session: the account is logged out, the login screen opens, and false is
     * returned. Any other code returns true without checks.
     */
    public static boolean checkIsLogin(Context context, Response response) {
        if (response.mCode == 404) {
            AccountUtils.logout();
            Navigator.startLoginActivity(context);
            return false;
        } else {
            return true;
        }
    }

    /**
     * When logged out, both id and token are sent as null.
     */
    public static void updateAccount(BaseHttpCallback<Account> callback) {
        AccountService uService = ServiceUtils.getApiService().accountService();

        uService.accountDetail(getCurrentAccountId(), getAccountToken(), callback);
    }

    /**
     * The toast text comes from the string resource chosen by sign type and is parsed with
     * Html.fromHtml, so those strings may carry markup.
     */
    public static void showScoreMessage(Context context,Account.SignType signType){
        TextView toastMsg = (TextView) LayoutInflater.from(context).inflate(R.layout.view_coin_toast,null)
                .findViewById(R.id.toast_msg);
        int msg = 0;
        switch (signType){
            case REGISTER:
                msg = R.string.coin_msg_register;
                break;
            case COMMENT:
                msg = R.string.coin_msg_comment;
                break;
            case AVATAR:
                msg = R.string.coin_msg_avatar;
                break;
            case SHARE:
                msg = R.string.coin_msg_share;
                break;
            case SIGN:
                msg = R.string.coin_msg_sign;
                break;
        }
        toastMsg.setText(Html.fromHtml(context.getResources().getString(msg)));
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setView(toastMsg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * The server's message is shown on every response, but the icon is selected only when the
     * response reports success. Network errors show the error text. The type is sent as its
     * toString().
     */
    public static void addCollection(String pid, Product.ProductType type,final Context context,final ImageView collect) {
        AccountService accountService = ServiceUtils.getApiService().accountService();
        accountService.collectionAdd(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(),
                pid, type.toString(), new Callback<com.laputapp.http.Response>() {
                    @Override
                    public void success(com.laputapp.http.Response response, retrofit.client.Response rawResponse) {
                        Toast.makeText(context,response.mMsg,Toast.LENGTH_SHORT).show();
                        if(response.isSuccessed()){
                            collect.setSelected(true);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Mirrors addCollection: it deselects the icon only on a successful response.
     */
    public static void deleteCollection(String pid, Product.ProductType type,final Context context,final ImageView collect) {
        AccountService accountService = ServiceUtils.getApiService().accountService();
        accountService.collectionDel(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(),
                pid, type.toString(), new Callback<com.laputapp.http.Response>() {
                    @Override
                    public void success(com.laputapp.http.Response response, retrofit.client.Response rawResponse) {
                        Toast.makeText(context,response.mMsg,Toast.LENGTH_SHORT).show();
                        if(response.isSuccessed()){
                            collect.setSelected(false);
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * notifyChange runs on logout and whenever notifyDataChanged is called.
     */
    public interface CurrentAccountObserver {
        void notifyChange();
    }


}
