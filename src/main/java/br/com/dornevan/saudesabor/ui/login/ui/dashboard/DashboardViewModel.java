/*
 * Holds a fixed placeholder string in LiveData, set once in the constructor; DashboardFragment
 * observes it with a callback that ignores the value.
 */
package br.com.dornevan.saudesabor.ui.login.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DashboardViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
