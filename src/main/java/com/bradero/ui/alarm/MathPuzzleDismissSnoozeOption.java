/*
 * An alarm screen fragment whose settings, cast in onCreate when an alarm is present, choose
 * between four answer buttons and a text field with its own answer button. onCreateView wires
 * every answer control and the snooze button to the callback, then calls newPuzzle. newPuzzle
 * keeps solution in step with the question text and the button labels, and checkAnswer compares
 * against that field, so newPuzzle must run first. onResume hides snooze and tells the callback
 * when the alarm's rule is gone or snooze is no longer valid.
 */
package com.bradero.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bradero.alarm.settings.JsonSettings;
import com.bradero.alarm.settings.MathPuzzleDismissOptionSettings;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dismisses the alarm only when a math puzzle is solved. The answer is picked from four buttons
 * (answer input type 0) or typed (1). A wrong answer brings a new puzzle and the alarm keeps ringing.
 */
public class MathPuzzleDismissSnoozeOption extends DismissSnoozeOption {

    Button snoozeButton;
    TextView questionView;
    Button[] answerButtons;
    EditText answerEdit;
    int solution;
    protected MathPuzzleDismissOptionSettings settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an alarm, settings stays null and the screen falls back to the answer buttons.
        if (alarm != null)
            this.settings = (MathPuzzleDismissOptionSettings) this.optionSettings;
    }

    @Override
    protected JsonSettings createSettings() {
        return new MathPuzzleDismissOptionSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.dismiss_option_math_puzzle, null);

        questionView = (TextView) rootView.findViewById(ResourceIds.math_question);
        answerButtons = new Button[]{(Button) rootView.findViewById(ResourceIds.answer_1), (Button) rootView.findViewById(ResourceIds.answer_2),
                (Button) rootView.findViewById(ResourceIds.answer_3), (Button) rootView.findViewById(ResourceIds.answer_4)};
        answerEdit = (EditText) rootView.findViewById(ResourceIds.answer_edit);
        Button answerButton = (Button) rootView.findViewById(ResourceIds.answer);

        // Any answer input type other than 1, including missing settings, shows the four buttons.
        boolean typed = settings != null && settings.getAnswerInputType() == 1;
        for (final Button button : answerButtons) {
            button.setVisibility(typed ? View.GONE : View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkAnswer(button.getText().toString());
                }
            });
        }
        answerEdit.setVisibility(typed ? View.VISIBLE : View.GONE);
        answerButton.setVisibility(typed ? View.VISIBLE : View.GONE);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAnswer(answerEdit.getText().toString().trim());
            }
        });

        snoozeButton = (Button) rootView.findViewById(ResourceIds.snooze_button);
        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDismiss();
            }
        });

        newPuzzle();

        return rootView;
    }

    /**
     * Shows a x b + c, with a from 2 to 9, b from 10 to 30 and c from 10 to 99, and four different
     * answers to pick from, one of them right.
     */
    final void newPuzzle() {
        int a = GeneralUtils.randomInt(2, 9);
        int b = GeneralUtils.randomInt(10, 30);
        int c = GeneralUtils.randomInt(10, 99);
        solution = a * b + c;
        questionView.setText(a + " \u00d7 " + b + " + " + c + " = ?");

        List<Integer> answers = new ArrayList<>();
        answers.add(solution);
        // Each wrong answer is the solution plus an offset from randomInt(-20, 20). For example, 3
        // × 12 + 40 gives solution 76, and offsets are added to 76. The contains check rejects
        // repeats and the solution itself, so the four labels differ.
        while (answers.size() < answerButtons.length) {
            int wrong = solution + GeneralUtils.randomInt(-20, 20);
            if (!answers.contains(wrong))
                answers.add(wrong);
        }
        Collections.shuffle(answers);
        for (int i = 0; i < answerButtons.length; i++) {
            answerButtons[i].setText(String.valueOf(answers.get(i)));
        }
        // The text field is cleared each time, so a wrong typed answer does not carry over to the
        // new puzzle.
        answerEdit.setText("");
    }

    final void checkAnswer(String answer) {
        // The match is on exact text: "076" or an empty field counts as wrong and brings a new
        // puzzle rather than dismissing.
        if (String.valueOf(solution).equals(answer)) {
            callback.onSnoozeOrDismiss(false, false);
        } else {
            newPuzzle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Snooze is hidden when the alarm's rule no longer exists or snooze is no longer valid.
        if (App.getDatabase().getRule(callback.getAlarm().getRuleId().longValue()) == null || !callback.getAlarm().isSnoozeValid()) {
            // disable snooze
            snoozeButton.setVisibility(View.GONE);
            // Besides hiding the button, the callback is told that snooze is off.
            callback.onSnooze(false);
        }
    }
}
