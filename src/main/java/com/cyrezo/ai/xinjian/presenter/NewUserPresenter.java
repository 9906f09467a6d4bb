/*
 * Runs the new-user guide's server calls for a NewUserGuideView: each method starts one
 * DataManager request on the io scheduler and handles it on the main thread. receiveNewUserGold,
 * skipGuide and checkNewUserGold report to the view and check for a null view first; the other
 * methods ignore both results and errors. Every subscription is added to a CompositeDisposable
 * that detachView clears. loadNewUserGold also limits itself to one request per user per calendar
 * day using a stamp kept in SpUtils.
 */
package com.cyrezo.ai.xinjian.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.cyrezo.ai.xinjian.R;
import com.cyrezo.ai.xinjian.app.App;
import com.cyrezo.ai.xinjian.base.BasePresenter;
import com.cyrezo.ai.xinjian.base.BaseResponse;
import com.cyrezo.ai.xinjian.entity.NewUserGoldCheckBean;
import com.cyrezo.ai.xinjian.entity.UserGuideBean;
import com.cyrezo.ai.xinjian.utils.LoginGuard;
import com.cyrezo.ai.xinjian.utils.LoginSession;
import com.cyrezo.ai.xinjian.utils.ResourceUtils;
import com.cyrezo.ai.xinjian.utils.SpUtils;

import app.contract.NewUserGuideContract;
import data.DataManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class NewUserPresenter extends BasePresenter<NewUserGuideContract.NewUserGuideView> implements NewUserGuideContract.NewUserGuidePresenter {
    private DataManager dataManager;
    /**
     * Holds only the latest subscription; every subscription is also added to compositeDisposable.
     */
    private Disposable disposable;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public NewUserPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void loadUserGuide() {
        // Calls deleteAllChat and discards the outcome; errors are swallowed without logging.
        dataManager.deleteAllChat()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void receiveNewUserGold() {
        // Fetches getUserGuide and passes its data to showUserGuide only on code 0 while a view is
        // attached; other codes are silent.
        dataManager.getUserGuide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserGuideBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<UserGuideBean> res) {
                        if (res.getCode() == 0 && getView() != null) {
                            getView().showUserGuide(res.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf stops a null message from reaching Log.e as null; an
                        // exception without a message logs the text "null".
                        Log.e("dev", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void skipGuide() {
        // Calls getNewUserGoldCheck and forwards the check result to showGoldCheck.
        dataManager.getNewUserGoldCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<NewUserGoldCheckBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<NewUserGoldCheckBean> response) {
                        // Success needs code 0 and a non-null body; every other outcome, onError
                        // included, gives the view (null, false, R.string.af).
                        if (response.getCode() == 0 && response.getData() != null) {
                            if (getView() != null)
                                getView().showGoldCheck(response.getData(), true, "");
                        } else {
                            if (getView() != null)
                                getView().showGoldCheck(null, false, ResourceUtils.getString(R.string.af));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().showGoldCheck(null, false, ResourceUtils.getString(R.string.af));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkNewUserGold(NewUserGoldCheckBean checkBean) {
        // Uses the getDefaultText response only as a success signal, since the returned string is
        // not forwarded; the caller's checkBean is handed back to the view in every branch.
        dataManager.getDefaultText()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // Code 0 with non-null data gives (true, true, ""); any other response or
                        // an error gives (null, false, R.string.af).
                        if (response.getCode() == 0 && response.getData() != null) {
                            if (getView() != null)
                                getView().showNewUserGold(true, true, "", checkBean);
                        } else {
                            if (getView() != null)
                                getView().showNewUserGold(null, false, ResourceUtils.getString(R.string.af), checkBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null)
                            getView().showNewUserGold(null, false, ResourceUtils.getString(R.string.af), checkBean);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void finishGuide() {
        // Calls activateFunction and ignores both the response and any error.
        dataManager.activateFunction()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadNewUserGold() {
        // Does nothing when there is no user id or LoginGuard reports the user as logged out, so a
        // signed-out user leaves no daily stamp.
        String userId = LoginSession.instance.getUserId();
        if (TextUtils.isEmpty(userId) || !LoginGuard.isLoggedIn()) {
            return;
        }
        // At most one request per user and calendar day
        String key = "key_circleAgentAddUserFriend_" + userId;
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based and the parts are not padded, so the stamp is only an
        // equality key. For example, the fifth of January in year Y gives "Y-0-5".
        String dayStr = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        if (dayStr.equals(SpUtils.get(App.getInstance(), key, ""))) {
            return;
        }
        // The stamp is written before the request starts, so a failed or disposed request still
        // uses up the day's one call.
        SpUtils.put(App.getInstance(), key, dayStr);
        // The getUserSettings response and any error are ignored.
        dataManager.getUserSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // clear disposes every tracked subscription but leaves the container usable, so requests
        // started after a later attach can still be added.
        compositeDisposable.clear();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

}
