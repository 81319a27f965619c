/*
 * One shared holder, reached through the static instance, that keeps the More screen's block lists
 * and the loaded profile. Both item lists start empty and the profile starts null. The setters
 * replace the references they are given.
 */
package bramerex.ru.fitnesskit.screens.new_more.logic.model.storage;

import java.util.ArrayList;
import java.util.List;

import bramerex.ru.fitnesskit.base.BaseItem;
import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData;

/** What the More screen shows: its blocks signed in and signed out, and the client's profile. */
public class NewMoreScreenStorage {
    public static final NewMoreScreenStorage instance = new NewMoreScreenStorage();

    private List<BaseItem> authItems = new ArrayList<>();
    private List<BaseItem> logoutItems = new ArrayList<>();
    private AccountData accountData;
    /**
     * Starts false and is only read and written through its accessors.
     */
    private boolean showErrorMessageDialog;

    public List<BaseItem> getAuthItems() { return authItems; }
    public void setAuthItems(List<BaseItem> authItems) { this.authItems = authItems; }
    public List<BaseItem> getLogoutItems() { return logoutItems; }
    public void setLogoutItems(List<BaseItem> logoutItems) { this.logoutItems = logoutItems; }
    public AccountData getAccountData() { return accountData; }
    public void setAccountData(AccountData accountData) { this.accountData = accountData; }
    public boolean getShowErrorMessageDialog() { return showErrorMessageDialog; }
    public void setShowErrorMessageDialog(boolean showErrorMessageDialog) { this.showErrorMessageDialog = showErrorMessageDialog; }
}
