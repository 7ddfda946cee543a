/*
 * Holds the views of the find-account layout as final public fields, each set once by the
 * constructor from the views the concrete binding passes in. It also keeps the view-model slot
 * that setViewModel fills. Both inflate methods go through DataBindingUtil, which picks the
 * binding registered for this layout; the generic return type supplies the FindAccountBinding
 * type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braroto.common.widget.InputForm;

/**
 * Data-binding base of layout activity_find_account (the generated abstract binding that
 * SignUpFormBinding implements): the find-account form and its FAQ.
 */
public abstract class FindAccountBinding extends ViewDataBinding {
    /**
     * birthYear, emailEditor and phoneNumber are the InputForm fields of the form.
     */
    @NonNull public final InputForm birthYear;
    @NonNull public final Button submitButton;
    /**
     * The two radio buttons used to choose the gender.
     */
    @NonNull public final AppCompatRadioButton manRadio;
    @NonNull public final AppCompatRadioButton womanRadio;
    @NonNull public final RadioGroup buttonGroup;
    /**
     * dot1 to dot4 are plain Views with no data of their own.
     */
    @NonNull public final View dot1;
    @NonNull public final View dot2;
    @NonNull public final View dot3;
    @NonNull public final View dot4;
    @NonNull public final InputForm emailEditor;
    /**
     * The FAQ questions and answers, held as separate TextViews, four pairs in all.
     */
    @NonNull public final TextView faqFirstAnswer;
    @NonNull public final TextView faqFirstQuestion;
    @NonNull public final TextView faqFourthAnswer;
    @NonNull public final TextView faqFourthQuestion;
    @NonNull public final TextView faqSecondAnswer;
    @NonNull public final TextView faqSecondQuestion;
    @NonNull public final TextView faqThirdAnswer;
    @NonNull public final TextView faqThirdQuestion;
    /**
     * The ScrollView passed in as mainContainer.
     */
    @NonNull public final ScrollView mainContainer;
    @NonNull public final InputForm phoneNumber;
    @NonNull public final TextView subtitle;
    @NonNull public final TextView title;
    @NonNull public final Toolbar toolbar;

    /**
     * Protected so that subclasses can read it; null until setViewModel gives it a value, and null
     * is allowed again later.
     */
    @Nullable
    protected AccountListView viewModel;

    /**
     * Arguments bind by position. Ten TextView and three InputForm parameters sit side by side, so
     * swapping two of the same type still compiles but wires the wrong view to a field.
     */
    protected FindAccountBinding(Object bindingComponent, View root, int localFieldCount,
                                 InputForm birthYear, Button submitButton, AppCompatRadioButton manRadio,
                                 AppCompatRadioButton womanRadio, RadioGroup buttonGroup, View dot1, View dot2,
                                 View dot3, View dot4, InputForm emailEditor, TextView faqFirstAnswer,
                                 TextView faqFirstQuestion, TextView faqFourthAnswer, TextView faqFourthQuestion,
                                 TextView faqSecondAnswer, TextView faqSecondQuestion, TextView faqThirdAnswer,
                                 TextView faqThirdQuestion, ScrollView mainContainer, InputForm phoneNumber,
                                 TextView subtitle, TextView title, Toolbar toolbar) {
        // localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.birthYear = birthYear;
        this.submitButton = submitButton;
        this.manRadio = manRadio;
        this.womanRadio = womanRadio;
        this.buttonGroup = buttonGroup;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.emailEditor = emailEditor;
        this.faqFirstAnswer = faqFirstAnswer;
        this.faqFirstQuestion = faqFirstQuestion;
        this.faqFourthAnswer = faqFourthAnswer;
        this.faqFourthQuestion = faqFourthQuestion;
        this.faqSecondAnswer = faqSecondAnswer;
        this.faqSecondQuestion = faqSecondQuestion;
        this.faqThirdAnswer = faqThirdAnswer;
        this.faqThirdQuestion = faqThirdQuestion;
        this.mainContainer = mainContainer;
        this.phoneNumber = phoneNumber;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null to clear the model.
     */
    public abstract void setViewModel(@Nullable AccountListView viewModel);

    @NonNull
    public static FindAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout-params attributes of the layout's root are ignored, as
        // LayoutInflater does for a null root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; the returned binding
        // belongs to the layout's root view either way.
        return DataBindingUtil.inflate(inflater, com.braroto.moves.R.layout.activity_find_account, root, attachToRoot);
    }
}
