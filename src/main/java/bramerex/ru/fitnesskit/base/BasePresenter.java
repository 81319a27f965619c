/*
 * Java presenter base holding a view, set later through setView, and an interactor given at
 * construction or left null.
 */
package bramerex.ru.fitnesskit.base;

public class BasePresenter<V, I> {
    protected V view;
    protected I interactor;

    public BasePresenter() {
    }

    public BasePresenter(I interactor) {
        this.interactor = interactor;
    }

    public void setView(V view) {
        this.view = view;
    }
}
