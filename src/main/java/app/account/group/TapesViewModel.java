/*
 * Holds the group item list that TapesListener posts for observers.
 */
package app.account.group;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.qixinginc.module.remotedata.AccountsGroupItem;

import java.util.List;

public class TapesViewModel extends ViewModel {

    public MutableLiveData<List<AccountsGroupItem>> tapes;
}
