/*
 * Runs the paged user search. search stores the key and restarts at page 1, and loadMoreUsers asks
 * for the next page. Both go through UserListPresenter.loadPage, with request sent to the search
 * endpoint.
 */
package com.app.shenqianapp.presenter.user;

import android.app.Activity;

import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.entity.UserBean;
import com.app.shenqianapp.utils.UserManager;
import com.app.shenqianapp.view.user.HomePageView;

import io.reactivex.Observer;

import java.util.Map;

/**
 * Users whose nickname or occupation contains the key, paged like the home list.
 */
public class SearchUserPresenter extends UserListPresenter {

    private String key;

    public SearchUserPresenter(Activity activity, HomePageView view) {
        // listType -1 matches neither the nearby nor the verified case, and request is overridden
        // anyway.
        super(activity, view, -1);
    }

    public void search(String key) {
        this.key = key;
        searchUsers();
    }

    public void searchUsers() {
        pageNum = 1;
        loadMoreUsers();
    }

    public void loadMoreUsers() {
        UserBean query = new UserBean(UserManager.getUserId());
        query.setName(key);
        loadPage(query);
    }

    @Override
    protected void request(Map<String, Object> map, Observer<? super BaseResponse> observer) {
        apiService.searchUsers(map, observer);
    }
}
