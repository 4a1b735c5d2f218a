/*
 * Supplies a fixed starting text as LiveData for the shop screen to observe.
 */
package br.com.dornevan.saudesabor.ui.login.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the starting text for the shop screen.
 */
public class ComprasModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ComprasModel() {
        mText = new MutableLiveData<>();
        // Set in the constructor, so an observer gets the text as soon as it subscribes.
        mText.setValue("Escolha uma categoria");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
