/*
 * Payment method part of checkout: a header, a discounts message, a group picker, a bank detail
 * view and a card list, with the two detail views switched by showGroup. Choices arrive from the
 * group picker through PaymentGroupListener, from the card view, and from onPaymentFormLoaded,
 * which restores a method resolved from the form and the last-method store. They are applied by
 * selectPaymentMethod, selectCardMethod or selectPayuMethod. These clear the old choice and show
 * the matching group; when a method results, they save it in the store and report it to the
 * tracker. setPaymentMethods must supply the available methods before a card or PayU choice can be
 * built.
 */
package pl.ixdavia.payment.section;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import cz.aukro.R;

import java.util.ArrayList;
import java.util.List;

import pl.ixdavia.android.buyers.common.ui.collapse.ViewCollapser;
import pl.ixdavia.api.model.PaymentForm;
import pl.ixdavia.api.model.PaymentMethod;
import pl.ixdavia.api.model.PaymentMethods;
import pl.ixdavia.api.model.StoredBankAccount;
import pl.ixdavia.api.model.StoredCard;
import pl.ixdavia.payment.AppPaymentMethod;
import pl.ixdavia.payment.AppStoredPaymentMethod;
import pl.ixdavia.payment.LastPaymentMethodStore;
import pl.ixdavia.payment.PayuHeaderView;
import pl.ixdavia.payment.PexSuggestionLauncher;
import pl.ixdavia.payment.SelectPaymentMethodView;
import pl.ixdavia.payment.checkout.SellerList;
import pl.ixdavia.payment.checkout.ValidationResult;
import pl.ixdavia.payment.checkout.ValidationError;
import pl.ixdavia.payment.methods.PaymentMethodCollector;
import pl.ixdavia.payment.section.callback.AddCardCallback;
import pl.ixdavia.payment.section.callback.BankSelectionCallback;
import pl.ixdavia.payment.section.callback.PaymentMethodListener;
import pl.ixdavia.payment.section.callback.SectionChangeListener;
import pl.ixdavia.payment.section.view.DiscountsMessageView;
import pl.ixdavia.payment.section.view.PickBankView;
import pl.ixdavia.payment.type.PaymentGroup;
import pl.ixdavia.payment.type.PaymentMethodCategory;
import pl.ixdavia.transact.card.CardInfo;
import pl.ixdavia.transact.card.PickCardListener;
import pl.ixdavia.transact.card.PickCardView;

public final class PaymentMethodSection extends SectionWithHeader implements PickCardListener {

    /**
     * Keeps the last chosen method per group. It is read to restore a group's choice and written
     * on each bank, card or PayU selection.
     */
    LastPaymentMethodStore paymentController;

    /**
     * Used by PaymentGroupListener to match a stored bank choice against the offered methods.
     */
    PaymentMethodResolver paymentHelper;

    private final DiscountsMessageView summaryView;
    private CardInfo localCard;

    private PickBankView bankView;
    private View bankHeaderView;
    /**
     * Package-visible so that PaymentGroupListener can check whether any card exists.
     */
    PickCardView cardView;

    private SectionChangeListener sectionListener;
    /**
     * Opens the full method picker. It is called by both bank view click handlers and when a bank
     * choice cannot be restored.
     */
    BankSelectionCallback sectionCallback;
    /**
     * Asked to add a card when the card group is tapped with no cards, or when the card view
     * requests a new card.
     */
    AddCardCallback paymentCallback;

    /**
     * Group whose detail view is shown. It is set by showGroup and by restoreState from its saved
     * name.
     */
    private PaymentGroup selectedGroup = PaymentGroup.NONE;

    /**
     * Null means nothing is chosen. isPaymentMethodSelected, the card getters and the no-op check
     * in selectPaymentMethod all read it.
     */
    private AppPaymentMethod selectedPaymentMethod;
    /**
     * Id of the chosen card, kept apart from the method so that it survives a card list refresh
     * and a state restore.
     */
    private String selectedCardId;
    /**
     * Stays false until setPaymentMethodVisible runs. Until then notifySectionChanged stays
     * silent.
     */
    private boolean paymentMethodChosen;

    /**
     * Lists from the last setPaymentMethods call. Card and PayU choices build their method from
     * the first entry of the matching list.
     */
    private PaymentMethods paymentMethods;

    SelectPaymentMethodView paymentMethodView;

    private PaymentMethodListener paymentTracker;

    private Activity activity;

    PaymentMethodSection(Activity activity,
                         AddCardCallback paymentsFragment,
                         BankSelectionCallback changeCallback,
                         PaymentMethodListener tracker,
                         SectionChangeListener sectionListener,
                         LastPaymentMethodStore controller) {
        // Views are added in display order: discounts message, PayU header, group picker, divider
        // and bank view, then cards. initLayout runs only after all of them are added.
        super(activity);

        this.activity = activity;
        this.paymentCallback = paymentsFragment;
        this.sectionCallback = changeCallback;
        this.paymentTracker = tracker;
        this.sectionListener = sectionListener;
        setExtraView(createHeader(R.string.paymentMethod));

        summaryView = new DiscountsMessageView(activity);
        addViewToSection(summaryView);

        PayuHeaderView header = new PayuHeaderView(activity);
        addViewToSection(header);

        paymentMethodView = new SelectPaymentMethodView(activity);
        paymentMethodView.setListener(new PaymentGroupListener(this));
        addViewToSection(paymentMethodView);
        paymentMethodView.setPadding(0, ViewCollapser.dipToPx(activity, 10), 0, ViewCollapser.dipToPx(activity, 10));

        bankHeaderView = createDivider();
        addViewToSection(bankHeaderView);
        bankView = new PickBankView(activity);
        // selectedPaymentMethod is still null here, so the bank view starts bound to no method.
        bankView.bind(selectedPaymentMethod);
        bankView.setVisibility(View.GONE);
        bankView.setArrowClickListener(new ChangeClickListener(this));
        bankView.setOnClickListener(new HeaderClickListener(this));
        addViewToSection(bankView);

        cardView = new PickCardView(activity);
        cardView.setSelectionListener(this);
        cardView.setVisibility(View.GONE);
        addViewToSection(cardView);
        cardView.setPadding(0, 0, 0, ViewCollapser.dipToPx(activity, 2));

        getSectionView().initLayout();
        // The store and resolver are assigned only after the views are built; nothing in the
        // constructor uses them.
        paymentController = controller;
        paymentHelper = new PaymentMethodResolver();
    }

    /**
     * Builds the card list from the stored cards, with the local card appended last, and tries to
     * keep the current card choice across the refresh.
     */
    public void setPaymentMethods(final PaymentMethods paymentMethods, final List<StoredCard> storedCards) {
        this.paymentMethods = paymentMethods;

        List<CardInfo> cards = new ArrayList<>();
        for (StoredCard card : storedCards) {
            cards.add(CardInfo.fromStoredCard(card));
        }
        if (localCard != null) {
            cards.add(localCard);
        }

        // check if previously something was selected
        final Optional<CardInfo> selectedCard = cardView.getSelectedCards();

        // change the cards list
        cardView.setCards(cards);

        if (selectedCard.isPresent()) {
            // check if the same card will be still available after cards refresh
            if (cardView.hasCard(selectedCard.get().getId())) {
                // The previous card is still offered, so it is selected again and the fields are
                // left unchanged.
                cardView.selectCard(selectedCard.get().getId());
            } else if (cardView.getCardCount() == 1) {
                // if it is changed and only one card remains select the only one
                cardView.selectFirstCard();
                // Only the fields change here. The store, tracker and section listener are not
                // told about the switch to the only remaining card.
                selectedPaymentMethod = createCardPaymentMethod(cardView.getSelectedCards().get());
                AppStoredPaymentMethod storedMethod;
                // createCardPaymentMethod always sets the CARD category and stores the card id as
                // the token, so this yields the id of the card just selected.
                selectedCardId = selectedPaymentMethod != null
                        && PaymentMethodCategory.CARD.equals(selectedPaymentMethod.getPaymentMethodCategory())
                        && (storedMethod = selectedPaymentMethod.getAppStoredPaymentMethod()) != null
                    ? storedMethod.getToken()
                    : null;
            }
        // if previously nothing was selected but token is present (e.g. after save instance state)
        } else if (selectedCardId != null && cardView.hasCard(selectedCardId)) {
            // Used after restoreState: the restored id is reapplied once cards with that id are
            // present.
            cardView.selectCard(selectedCardId);
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        super.saveState(bundle);
        bundle.putSerializable("localCard", localCard);
        bundle.putString("selectedCardId", selectedCardId);
        bundle.putSerializable("selectedPaymentMethod", selectedPaymentMethod);
        bundle.putString("selectedPaymentGroup", selectedGroup.toString());
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Only the fields are filled here. The views catch up when setPaymentMethodState calls
        // showGroup and setPaymentMethods reselects the restored card id.
        super.restoreState(bundle);
        localCard = (CardInfo) bundle.getSerializable("localCard");
        selectedCardId = bundle.getString("selectedCardId");
        selectedPaymentMethod = (AppPaymentMethod) bundle.getSerializable("selectedPaymentMethod");
        // A missing key falls back to NONE, so an older bundle restores with no group shown.
        selectedGroup = PaymentGroup.valueOf(bundle.getString("selectedPaymentGroup", PaymentGroup.NONE.toString()));
    }

    /**
     * Shows the picker only when the seller list has shipment in advance and every seller has a
     * shipment; otherwise the picker is emptied and the whole section hidden.
     */
    public void setPaymentMethodState(final SellerList sellerList,
                                      final String summaryMessage,
                                      final List<StoredBankAccount> bankAccounts) {
        if (sellerList.hasShipmentInAdvance() && sellerList.allHaveShipment()) {
            paymentMethodView.setPaymentMethods(paymentMethods, sellerList, bankAccounts);
            // if bank payment method is selected refresh the bank digest
            if (isPaymentMethodSelected() && PaymentGroup.BANK_PAYMENTS.equals(selectedPaymentMethod.getPaymentGroup())) {
                bankView.bind(selectedPaymentMethod);
            }
            setVisibility(View.VISIBLE);
        } else {
            paymentMethodView.setPaymentMethods(null, null, null);
            setVisibility(View.GONE);
        }
        // Runs in both cases: the message is set, the current group's view is reapplied and
        // validation is requested.
        summaryView.setMessage(summaryMessage);
        showGroup(selectedGroup);
        notifySectionChanged();
    }

    @Override
    public void onAddNewCard() {
        paymentCallback.onAddCardClicked();
    }

    public void setLocalCard(final CardInfo card) {
        this.localCard = card;
    }

    @Override
    public void onCardSelected(final CardInfo cardInfo) {
        // The card view's selection goes through the general path, so choosing the card that is
        // already selected changes nothing.
        selectPaymentMethod(createCardPaymentMethod(cardInfo));
    }

    public void selectCard(CardInfo card) {
        selectPaymentMethod(createCardPaymentMethod(card));
    }

    @SuppressWarnings("ConstantConditions")
    public void selectPaymentMethod(@Nullable final AppPaymentMethod paymentMethod) {
        // Null, or a method whose category maps to NONE, resets to no group and no choice and
        // still requests validation.
        if (paymentMethod == null || PaymentGroup.NONE.equals(paymentMethod.getPaymentMethodCategory().getPaymentGroup())) {
            showGroup(PaymentGroup.NONE);
            selectedPaymentMethod = null;
            notifySectionChanged();
        } else if (selectedPaymentMethod == null || !selectedPaymentMethod.equals(paymentMethod) /* but it is the different one*/) {
            if (PaymentGroup.BANK_PAYMENTS.equals(paymentMethod.getPaymentGroup())) {
                // Clearing first drops any previous card id, so getSelectedCardId returns null
                // while a bank is chosen.
                clearSelection();
                showGroup(PaymentGroup.BANK_PAYMENTS);
                bankView.bind(paymentMethod);
                selectedPaymentMethod = paymentMethod;
                paymentController.saveSelected(selectedPaymentMethod);
                paymentTracker.onPaymentMethodSelected(selectedPaymentMethod);
                notifySectionChanged();
            } else if (PaymentGroup.CARD_PAYMENTS.equals(paymentMethod.getPaymentGroup())) {
                selectCardMethod(paymentMethod);
            } else if (PaymentGroup.PAYU_PAYMENTS.equals(paymentMethod.getPaymentGroup())) {
                // The given PayU method is not used; selectPayuMethod always takes the first PayU
                // method from the lists.
                selectPayuMethod();
            }
        }
    }

    /**
     * Marks the section in error when the payment method field failed validation. The flag it sets
     * is never cleared, so every later change requests validation.
     */
    public void setPaymentMethodVisible(final ValidationResult validationResult) {
        setError(!validationResult.isFieldValid(ValidationError.PAYMENT_METHOD));
        paymentMethodChosen = true;
    }

    /**
     * Listener calls are held back until setPaymentMethodVisible has run once, so the initial
     * setup never fires onValidationRequested.
     */
    private void notifySectionChanged() {
        if (paymentMethodChosen) {
            sectionListener.onValidationRequested();
        }
    }

    /**
     * Shows the detail view for the group and hides the other one; the bank divider is shown only
     * with the bank view. Any other group only hides the divider.
     */
    private void showGroup(final PaymentGroup group) {
        if (group == PaymentGroup.CARD_PAYMENTS) {
            showView(cardView);
            hideView(bankView);
            bankHeaderView.setVisibility(View.GONE);
        } else if (group == PaymentGroup.BANK_PAYMENTS) {
            bankHeaderView.setVisibility(View.VISIBLE);
            hideView(cardView);
            showView(bankView);
        } else if (group == PaymentGroup.PAYU_PAYMENTS) {
            hideView(bankView);
            hideView(cardView);
            bankHeaderView.setVisibility(View.GONE);
        } else if (group == PaymentGroup.NONE) {
            hideView(bankView);
            hideView(cardView);
            bankHeaderView.setVisibility(View.GONE);
        } else {
            bankHeaderView.setVisibility(View.GONE);
        }
        // Both the stored group and the picker's highlight are updated even when the views did not
        // change.
        selectedGroup = group;
        paymentMethodView.setSelectedGroup(group);
    }

    /**
     * Collapses only a visible view, so repeated calls start no new animation.
     */
    private static void hideView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            ViewCollapser.collapse(view);
        }
    }

    /**
     * Expands only a view that is GONE. A view that is INVISIBLE is left as it is.
     */
    private static void showView(final View view) {
        if (view.getVisibility() == View.GONE) {
            ViewCollapser.expand(view);
        }
    }

    public ImmutableList<AppPaymentMethod> getBankPaymentMethods() {
        return paymentMethodView.getBankPaymentMethods();
    }

    public ImmutableList<AppPaymentMethod> getPexPaymentMethods() {
        return paymentMethodView.getPexPaymentMethods();
    }

    public AppPaymentMethod getSelectedPaymentMethod() {
        return selectedPaymentMethod;
    }

    /**
     * Wire transfer is recognised only by the method id "wire_transfer".
     */
    public boolean isWireTransferSelected() {
        return selectedPaymentMethod != null ?
            "wire_transfer".equals(selectedPaymentMethod.getId()) :
            false;
    }

    public boolean isPaymentMethodSelected() {
        return selectedPaymentMethod != null;
    }

    public String getSelectedCardId() {
        // A card id left over from an earlier card choice is hidden unless the current method is
        // in the card group.
        final boolean isCardSelected = selectedPaymentMethod != null
            && selectedPaymentMethod.getPaymentGroup() == PaymentGroup.CARD_PAYMENTS;
        return isCardSelected ? selectedCardId : null;
    }

    public String getSelectedCardMask() {
        final String selectedCardId = getSelectedCardId();
        // The mask shown to the user is looked up by id in the card view; it is null when no card
        // is chosen.
        return selectedCardId != null ? cardView.findCardName(selectedCardId) : null;
    }

    @NonNull
    private AppPaymentMethod createCardPaymentMethod(@NonNull final CardInfo card) {
        final Optional<PaymentMethod> cardPaymentMethod = FluentIterable.from(paymentMethods.getCardPaymentMethods()).first();

        return new AppPaymentMethod(
                cardPaymentMethod.get().getId(),
                card.getCardMask(),
                String.valueOf(card.getImageUri()),
                PaymentMethodCategory.CARD,
                new AppStoredPaymentMethod(card.getId(),
                        null, null, null, null, true));
    }

    /**
     * Clears only the fields. Callers follow with showGroup to update the views.
     */
    public void clearSelection() {
        selectedCardId = null;
        selectedPaymentMethod = null;
    }

    /**
     * Does nothing before setPaymentMethods. With an empty PayU list the PayU group is still
     * shown, but nothing is chosen, stored or reported.
     */
    void selectPayuMethod() {
        if (paymentMethods != null) {
            clearSelection();
            showGroup(PaymentGroup.PAYU_PAYMENTS);
            Optional<PaymentMethod> firstMethod = FluentIterable.from(paymentMethods.getPayuPaymentMethods()).first();

            if (firstMethod.isPresent()) {
                PaymentMethod method = firstMethod.get();
                selectedPaymentMethod = new AppPaymentMethod(method.getId(), method.getName(), method.getImageUrl(), PaymentMethodCategory.PAYU, null);
                paymentController.saveSelected(selectedPaymentMethod);
                paymentTracker.onPaymentMethodSelected(selectedPaymentMethod);
                notifySectionChanged();
            }
        }
    }

    /**
     * Restores a method when the form loads. It is skipped without an activity.
     */
    public void onPaymentFormLoaded(@NonNull final PaymentForm paymentForm) {
        if (activity != null) {
            // The resolver from the methods package is built on each call and is separate from the
            // paymentHelper field.
            final pl.ixdavia.payment.methods.PaymentMethodResolver paymentHelper =
                    new pl.ixdavia.payment.methods.PaymentMethodResolver(new PaymentMethodCollector());
            AppPaymentMethod paymentMethod = paymentHelper.resolve(paymentForm, paymentController);

            // Applies the resolved method only if no group is shown yet or it belongs to the shown
            // group. For example, with the card group open, a resolved bank method is ignored.
            // With no group shown, a null result resets the section to nothing chosen.
            boolean selectPaymentMethod = selectedGroup == PaymentGroup.NONE
                || (paymentMethod != null && paymentMethod.getPaymentGroup().equals(selectedGroup));

            if (selectPaymentMethod) {
                selectPaymentMethod(paymentMethod);

                final ImmutableList<AppPaymentMethod> pexPaymentMethods = paymentMethodView.getPexPaymentMethods();
                // With pex methods on offer, an empty store is reset with false. When the store
                // has a last choice and a bank method was applied, a pex suggestion is offered.
                if (pexPaymentMethods != null && !pexPaymentMethods.isEmpty()) {
                    if (!paymentController.getLastSelected().isPresent()) {
                        paymentController.resetStore(false);
                    } else if (paymentMethod != null
                            && paymentMethod.getPaymentGroup() == PaymentGroup.BANK_PAYMENTS) {
                        new PexSuggestionLauncher(activity, paymentController)
                                .launchPexSuggestion(pexPaymentMethods);
                    }
                }
            }
        }
    }

    /**
     * Shows the card group and picks the card whose id matches the selection's stored token. If
     * that fails and exactly one card exists, it takes that card.
     */
    void selectCardMethod(final AppPaymentMethod selection) {
        clearSelection();
        showGroup(PaymentGroup.CARD_PAYMENTS);

        // Defaults to an empty id when the selection has no stored method.
        String cardIdToSelect = "";
        if (selection != null && selection.getAppStoredPaymentMethod() != null) {
            cardIdToSelect = selection.getAppStoredPaymentMethod()
                .getToken();
        }

        if (cardView.getCardCount() > 0) {
            if (cardView.hasCard(cardIdToSelect)) {
                cardView.selectCard(cardIdToSelect);
            } else if (cardView.getCardCount() == 1) {
                cardView.selectFirstCard();
                // The stored card choice is cleared because it did not match the only card now
                // offered.
                paymentController.clearGroup(PaymentGroup.CARD_PAYMENTS);
            }
        } else {
            // With no cards at all, the stored card choice is cleared too.
            paymentController.clearGroup(PaymentGroup.CARD_PAYMENTS);
        }

        // The fields are rebuilt from whatever the card view now shows. When several cards exist
        // and none matched, this may be nothing, yet validation is still requested.
        final Optional<CardInfo> cardInfo = cardView.getSelectedCards();
        if (cardInfo.isPresent()) {
            selectedCardId = cardInfo.get().getId();
            selectedPaymentMethod = createCardPaymentMethod(cardInfo.get());
            paymentController.saveSelected(selectedPaymentMethod);
            paymentTracker.onPaymentMethodSelected(selectedPaymentMethod);
        }
        notifySectionChanged();
    }
}
