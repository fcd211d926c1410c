package app.core.business.module.account;

/**
 * Contract between AccountService and the pages it serves (the in-app web page reads the
 * logged-in account through it).
 */
public interface AccountContract {

    /**
     * A page attached to AccountService.
     */
    interface View {
    }
}
