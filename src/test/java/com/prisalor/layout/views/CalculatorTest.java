/*
 * Drives the tip and repayment calculators through their screens by typing into the fields,
 * tapping Calculate and reading the result text. Known values check both calculators' arithmetic,
 * including the repayment's zero-rate branch. Empty or non-numeric input must leave the result
 * empty and show the matching toast.
 */
package com.prisalor.layout.views;

import static com.prisalor.layout.views.Screens.startTab;
import static com.prisalor.layout.views.Screens.text;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.prisalor.layout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Field order matches the order in which each screen reads its numbers.
     */
    private static final int[] TIP_FIELDS = {R.id.amount_text, R.id.tip_percent_text, R.id.people_text};
    private static final int[] LOAN_FIELDS = {R.id.amount_text, R.id.term_text, R.id.rate_text};

    /** Types the values into the fields, taps Calculate and reads the result */
    private static String calculate(CommonView screen, int resultId, int[] fieldIds, String... values) {
        // values needs at least as many entries as fieldIds.
        for (int i = 0; i < fieldIds.length; i++) {
            ((TextView) screen.findViewById(fieldIds[i])).setText(values[i]);
        }
        screen.findViewById(R.id.calculate_button).performClick();
        return text(screen, resultId);
    }

    @Test
    public void tipGivesEachPersonsShare() throws Exception {
        CommonView tip = startTab("Tip");
        // 120 plus 15% is 138, split four ways.
        assertEquals("34.50", calculate(tip, R.id.each_person_text, TIP_FIELDS, "120", "15", "4"));
    }

    @Test
    public void repaymentGivesTheMonthlyAnnuity() throws Exception {
        CommonView loan = startTab("Repayment");
        // 200000 over 360 months at 5/1200 a month; the next case takes the even split, 12000 /
        // 24.
        assertEquals("1073.64", calculate(loan, R.id.each_month_text, LOAN_FIELDS, "200000", "30", "5"));
        assertEquals("500.00", calculate(loan, R.id.each_month_text, LOAN_FIELDS, "12000", "2", "0"));
        assertEquals(loan.getString(R.string.disclaimer_label), text(loan, R.id.disclaimer_label));
    }

    @Test
    public void emptyOrMalformedFieldsComputeNothing() throws Exception {
        CommonView tip = startTab("Tip");
        // One empty field is enough to skip the calculation.
        assertEquals("", calculate(tip, R.id.each_person_text, TIP_FIELDS, "120", "", "4"));
        assertEquals(tip.getString(R.string.field_not_filled_message), ShadowToast.getTextOfLatestToast());
        CommonView loan = startTab("Repayment");
        // A word where a number is expected gives the format message instead.
        assertEquals("", calculate(loan, R.id.each_month_text, LOAN_FIELDS, "200000", "thirty", "5"));
        assertEquals(loan.getString(R.string.number_incorrect_format_message), ShadowToast.getTextOfLatestToast());
    }
}
