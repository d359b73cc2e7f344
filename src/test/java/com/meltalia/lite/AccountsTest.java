/*
 * Drives the login, sign-up and password-reset screens in Robolectric by typing into and clicking
 * their views through Ui. It then checks the screen started next, toasts, field errors, the
 * accountPref preferences and the records read back with Seed.value by slash-separated paths such
 * as Accounts/<number>. Seed.load runs before each test. The login and register helpers build a
 * fresh activity on every call, so typed text never carries over between calls.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Seeded account whose password is "password123"; typed as "9876543210" it is shown with the
     * +91 prefix.
     */
    private static final String DEMO = "+919876543210";

    @Before
    public void seed() throws Exception {
        Seed.load();
    }

    private SharedPreferences accountPref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("accountPref", Context.MODE_PRIVATE);
    }

    /**
     * Returns the activity after the tap so callers can read its next screen, field errors or
     * toast.
     */
    private LoginActivity login(String number, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.type(login, R.id.login_emailEditTxt, number);
        Ui.type(login, R.id.login_passwordEditTxt, password);
        Ui.click(login, R.id.login_loginBtn);
        return login;
    }

    @Test
    public void loginWithTheRightPasswordSavesTheAccountAndOpensHome() {
        LoginActivity login = login(DEMO, "password123");
        assertEquals(HomeActivity.class.getName(), Ui.next(login));
        assertEquals(DEMO, accountPref().getString("mobileNumber", null));
        // Refer code and name come from DEMO's seeded account record.
        assertEquals("1012101010", accountPref().getString("myReferCode", null));
        assertEquals("Demo Player", accountPref().getString("userName", null));
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordsUnknownAndBlockedNumbers() {
        // With both fields empty only the number's error is asserted; the password error is
        // checked once a number is present.
        LoginActivity login = login("", "");
        assertEquals("Enter Mobile Number", Ui.error(login, R.id.login_emailEditTxt).toString());
        login = login(DEMO, "");
        assertEquals("Enter Password", Ui.error(login, R.id.login_passwordEditTxt).toString());

        // Without the country code the field is rewritten to "+919876543210", and a wrong password
        // starts no screen; the toast is read after a second tap on the same activity.
        login = login("9876543210", "wrong-password");
        assertEquals("+919876543210", ((TextView) login.findViewById(R.id.login_emailEditTxt)).getText().toString());
        assertNull(Ui.next(login));
        Ui.click(login, R.id.login_loginBtn);
        assertEquals("Incorrect Password", Ui.toast());

        login = login("+911111111111", "password123");
        assertEquals("Mobile number is not registered.", Ui.toast());
        assertNull(Ui.next(login));

        // This seeded number is blocked, so instead of home a dialog shows its stored reason; the
        // password typed here is arbitrary.
        login = login("+919800000001", "whatever1");
        TextView reason = Ui.dialog().findViewById(R.id.blockReasonTv_userBlockedDialogLayout);
        assertEquals("Cheating in match 7", reason.getText().toString());
        assertNull(Ui.next(login));
    }

    @Test
    public void loginLinksOpenSignUpAndPasswordReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Ui.click(login, R.id.login_signupBtn);
        assertEquals(RegisterActivity.class.getName(), Ui.next(login));
        Ui.click(login, R.id.forget_passwordBtn);
        assertEquals(ForgetPasswordActivity.class.getName(), Ui.next(login));
    }

    /**
     * Fills all five fields but neither agrees to the policy nor taps sign up, leaving those steps
     * to the caller.
     */
    private RegisterActivity register(String name, String number, String referCode, String password, String confirm) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Ui.type(register, R.id.register_fullNameEditTxt, name);
        Ui.type(register, R.id.register_mobileNumberEditTxt, number);
        Ui.type(register, R.id.register_referralNumEditTxt, referCode);
        Ui.type(register, R.id.register_passwordEditTxt, password);
        Ui.type(register, R.id.register_confirmPasswordEditTxt, confirm);
        return register;
    }

    @Test
    public void signUpNeedsAgreementAndChecksItsFields() {
        // Using one's own number as referral is the first error raised; each later step removes
        // the previous error's cause before tapping again, so the password length, confirm match
        // and duplicate number checks are reached one by one.
        RegisterActivity register = register("New Player", "9123456789", "9123456789", "secret123", "secret123");
        // Sign up stays disabled until the privacy checkbox is ticked and Agree is tapped in the
        // dialog it opens.
        assertFalse(register.findViewById(R.id.register_signUpBtn).isEnabled());
        Ui.click(register, R.id.privacy_checkbox);
        Ui.click(Ui.dialog(), R.id.privacy_policy_agreeBtn);
        assertTrue(register.findViewById(R.id.register_signUpBtn).isEnabled());

        Ui.click(register, R.id.register_signUpBtn);
        assertEquals("you can't put your own number as referral number", Ui.error(register, R.id.register_referralNumEditTxt).toString());

        Ui.type(register, R.id.register_referralNumEditTxt, "");
        // "short" has 5 characters, under the 8 the message asks for.
        Ui.type(register, R.id.register_passwordEditTxt, "short");
        Ui.click(register, R.id.register_signUpBtn);
        assertEquals("Minimum 8 Characters required", Ui.error(register, R.id.register_passwordEditTxt).toString());

        Ui.type(register, R.id.register_passwordEditTxt, "secret123");
        Ui.type(register, R.id.register_confirmPasswordEditTxt, "secret124");
        Ui.click(register, R.id.register_signUpBtn);
        assertEquals("Password not Matched", Ui.error(register, R.id.register_confirmPasswordEditTxt).toString());

        // DEMO without its prefix, refused as already registered once every other field is valid.
        Ui.type(register, R.id.register_mobileNumberEditTxt, "9876543210");
        Ui.type(register, R.id.register_confirmPasswordEditTxt, "secret123");
        Ui.click(register, R.id.register_signUpBtn);
        assertEquals("This Mobile Number already registered", Ui.error(register, R.id.register_mobileNumberEditTxt).toString());
    }

    @Test
    public void signUpWithTheSentCodeCreatesTheAccountAndCreditsTheReferrer() {
        // The new account's balance is later asserted to equal this bonus, as the Long 10.
        RuntimeEnvironment.getApplication().getSharedPreferences("appControlPref", Context.MODE_PRIVATE)
                .edit().putInt("signupBonus", 10).commit();
        // The referral is DEMO's refer code, so DEMO's record gains a referral history entry for
        // the new number.
        RegisterActivity register = register("New Player", "9123456789", "1012101010", "secret123", "secret123");
        Ui.click(register, R.id.privacy_checkbox);
        Ui.click(Ui.dialog(), R.id.privacy_policy_agreeBtn);
        Ui.click(register, R.id.register_signUpBtn);

        View otp = Ui.dialog();
        String code = Ui.sentCode();
        // Picks a code that cannot be the sent one: "111111" when "000000" was sent, otherwise
        // "000000"; the failure toast follows and no account node exists yet.
        Ui.type(otp, R.id.otpPinView, code.equals("000000") ? "111111" : "000000");
        Ui.click(otp, R.id.otp_submit_btn);
        assertTrue(Ui.toasted("OTP Verification Failed"));
        assertNull(Seed.value("Accounts/+919123456789"));

        Ui.type(otp, R.id.otpPinView, code);
        Ui.click(otp, R.id.otp_submit_btn);
        @SuppressWarnings("unchecked")
        Map<String, Object> account = (Map<String, Object>) Seed.value("Accounts/+919123456789");
        assertEquals("New Player", account.get("userName"));
        assertEquals(10L, account.get("accountBalance"));
        assertEquals("1012101010", account.get("referralNumber"));
        // Only a changed form of the password is stored, yet the final login with "secret123"
        // still reaches home.
        assertNotEquals("secret123", account.get("password"));
        String myCode = (String) account.get("myReferCode");
        // The reverse index maps the new account's own refer code back to its number.
        assertEquals("+919123456789", Seed.value("ReferCodeList/" + myCode));
        // At sign-up the referrer's reward is recorded as not yet received.
        assertEquals("Not Received Yet", Seed.value("Accounts/" + DEMO + "/ReferListHistory/+919123456789/referralReward"));
        assertEquals(HomeActivity.class.getName(), Ui.next(register));
        assertEquals("+919123456789", accountPref().getString("mobileNumber", null));
        // The OTP dialog is closed once the account is created.
        assertFalse(otp.isAttachedToWindow());
        assertEquals(HomeActivity.class.getName(), Ui.next(login("+919123456789", "secret123")));
    }

    @Test
    public void registerLinksOpenYoutubeAndLogin() {
        // The subscribe button starts a view of this link; the address is read back as the started
        // intent's data.
        RuntimeEnvironment.getApplication().getSharedPreferences("appControlPref", Context.MODE_PRIVATE)
                .edit().putString("youtubeChannelLink", "https://www.youtube.com/@example").commit();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Ui.click(register, R.id.subscribeYtBtn);
        assertEquals("https://www.youtube.com/@example",
                org.robolectric.Shadows.shadowOf(register).getNextStartedActivity().getDataString());
        Ui.click(register, R.id.register_loginBtn);
        assertEquals(LoginActivity.class.getName(), Ui.next(register));
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCodeAndThenLogsIn() {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        Ui.type(forget, R.id.mobile_number_editTxt_forgetPassword, "+911111111111");
        Ui.click(forget, R.id.forgetPassword_submitBtn);
        // An unregistered number is refused with this toast.
        assertEquals("Invalid or Non-registered Mobile number", Ui.toast());

        Ui.type(forget, R.id.mobile_number_editTxt_forgetPassword, DEMO);
        Ui.click(forget, R.id.forgetPassword_submitBtn);
        View otp = Ui.dialog();
        // Once the OTP dialog is up, no progress dialog may still be showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && shown.findViewById(R.id.progress_dialog_textView) != null);
        }
        Ui.type(otp, R.id.otpPinView, Ui.sentCode());
        Ui.click(otp, R.id.otp_submit_btn);
        // The correct code closes the OTP dialog, and the next dialog is the new-password form.
        assertFalse(otp.isAttachedToWindow());

        View reset = Ui.dialog();
        Ui.type(reset, R.id.resetPswd_passwordTB, "newpass123");
        Ui.type(reset, R.id.resetPswd_confirm_passwordTB, "newpass123");
        Ui.click(reset, R.id.resetPswd_savePswdBtn);
        // The new password is not stored as typed, the reset returns to login, and logging in with
        // it reaches home.
        assertNotEquals("newpass123", Seed.value("Accounts/" + DEMO + "/password"));
        assertEquals(LoginActivity.class.getName(), Ui.next(forget));
        assertEquals(HomeActivity.class.getName(), Ui.next(login(DEMO, "newpass123")));
    }
}
