package com.bratanor.app.data.holders;

/**
 * Pairs one search hit with its kind so a single list can hold both offers and stores; T is not
 * tied to the type.
 */
public class SearchResult<T> {

    public enum ResultType{
        OFFER,
        STORE
    }

    public T result;
    public ResultType type;

    /**
     * Neither argument is checked, so result and type may be null.
     */
    public SearchResult(T result, ResultType type) {
        this.result = result;
        this.type = type;
    }

    /**
     * Returns type of search result.
     * @return ResultType Result type of search result.
     */
    public ResultType getType() {
        return type;
    }

    /**
     * Returns search result object.
     * @return T Object bind to search result.
     */
    public T getResult(){
        return result;
    }

}
