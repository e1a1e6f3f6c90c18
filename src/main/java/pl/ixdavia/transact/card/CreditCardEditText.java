/*
 * Card-number input that regroups digits into blocks of four as the user types, keeps the cursor
 * next to the digit being edited, and swaps a leading brand icon. It listens to its own edits:
 * beforeTextChanged records the cursor and digit count, afterTextChanged rebuilds the text, moves
 * the cursor by the change in digits, and validates once the field holds a full 19-character
 * number. isValid runs the same Luhn and brand check on demand.
 */
package pl.ixdavia.transact.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import cz.aukro.R;

import pl.ixdavia.util.ErrorEditText;

public class CreditCardEditText extends ErrorEditText implements TextWatcher {

	private CardType cardType;

	/**
	 * Digits, not characters, before the edit; spaces are excluded so inserted separators don't
	 * count as typed input.
	 */
	private int previousDigitCount;

	private ShiftCalculator cursorAdjuster = new ShiftCalculator();

	public CreditCardEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	public CreditCardEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public CreditCardEditText(Context context) {
		super(context);
		setup();
	}

	public final String getCardNumber() {
		return super.getText().toString().replace(" ", "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// The cursor is captured before the change so ShiftCalculator can move it relative to
		// where the edit began.
		cursorAdjuster.setPosition(getSelectionEnd());
		previousDigitCount = String.valueOf(s).replace(" ", "").length();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
		String cardNumber = s.toString();
		StringBuilder builder = new StringBuilder();
		cardNumber = cardNumber.replace(" ", "");
		// A space goes before every fourth digit after the first: "12345678" becomes "1234 5678".
		for (int i = 0; i < cardNumber.length(); i++) {
			if ((i > 0) && (i % 4 == 0)) {
				builder.append(" ");
			}
			builder.append(cardNumber.toCharArray()[i]);
		}
		String textToSet = builder.toString();

		int digitCount = textToSet.replace(" ", "").length();

		int newPosition = getSelectionEnd();
		// Example: "1234" plus a typed "5" gives "1234 5", 5 digits against 4, so the cursor is
		// shifted forward by one digit; deleting digits shifts it backward the same way.
		if (digitCount > previousDigitCount) {
			int digitsInserted = digitCount - previousDigitCount;
			newPosition = cursorAdjuster.shift(ShiftDirection.FORWARD, digitsInserted);
		}
		if (digitCount < previousDigitCount) {
			int digitsRemoved = previousDigitCount - digitCount;
			newPosition = cursorAdjuster.shift(ShiftDirection.BACKWARD, digitsRemoved);
		}

		// 19 characters is 16 digits plus three spaces; anything past that is cut off.
		if (textToSet.length() > 19) {
			textToSet = textToSet.substring(0, 19);
		}

		// The clamps keep setSelection within the new text, whatever ShiftCalculator returned.
		if (newPosition > textToSet.length()) {
			newPosition = textToSet.length();
		}

		if (newPosition < 0) {
			newPosition = 0;
		}

		// setText would fire this watcher again and recurse, so it is detached for the rewrite and
		// reattached afterwards.
		removeTextChangedListener(this);
		setText(textToSet);
		setSelection(newPosition);
		addTextChangedListener(this);

		// Only a complete 16-digit number is validated while typing; shorter input clears the
		// error and resets the icon to the generic one.
		if (textToSet.length() == 19) {
			validateNumber(textToSet);
		} else {
			setError(null);
			setCardType(CardType.UNKNOWN);
		}
	}

	public final boolean isValid() {
		return validateNumber(getCardNumber());
	}

	/**
	 * Either failure, a Luhn mismatch or an unrecognised brand, shows the same error text and the
	 * generic icon.
	 */
	private boolean validateNumber(String number) {
		CardValidator validator = new CardValidator();
		boolean isCardNumberValid;
		try {
			validator.checkLuhn(number);
			CardType type = validator.getCardTypeByNumber(number);
			setCardType(type);
			setError(null);
			isCardNumberValid = true;
		} catch (InvalidCardNumberException e) {
			setError(getContext().getString(R.string.invalidCredtCardNumber));
			setCardType(CardType.UNKNOWN);
			isCardNumberValid = false;
		} catch (InvalidCardTypeException e) {
			setError(getContext().getString(R.string.invalidCredtCardNumber));
			setCardType(CardType.UNKNOWN);
			isCardNumberValid = false;
		}
		return isCardNumberValid;
	}

	private void setup() {
		addTextChangedListener(this);
		setCardType(CardType.UNKNOWN);
	}

	private void setCardType(CardType newType) {
		// The icon is only reloaded when the type changes; cardType starts null, so the first call
		// from setup always sets one.
		if (newType != cardType) {
			cardType = newType;
			switch (cardType) {
				case MASTERCARD:
					setIconResource(R.drawable.card_mastercard);
					break;
				case MAESTRO:
					setIconResource(R.drawable.card_maestro);
					break;
				case VISA:
					setIconResource(R.drawable.card_visa);
					break;
				case UNKNOWN:
					setIconResource(R.drawable.card_icon);
					break;
				default:
					setIconResource(R.drawable.card_icon);
			}
		}
	}

	private void setIconResource(int resource) {
		Drawable icon = getResources().getDrawable(resource);
		setLeftCompoundDrawable(icon, 0, 10);
	}
}
