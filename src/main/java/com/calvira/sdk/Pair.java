/*
 * Immutable pair of two values of any types, created through of, with null-aware value equality
 * over both elements, a matching hash code and a readable toString.
 */
package com.calvira.sdk;

public final class Pair<A, B> {
    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The only way to create a pair; either element may be null.
     */
    public static <A, B> Pair<A, B> of(A first, B second) { return new Pair<>(first, second); }

    public B getSecond() {
        return second;
    }

    public A getFirst() { return first; }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null) {
            return false;
        } else if(Pair.class != obj.getClass()) {
            return false;
        } else {
            Pair other = (Pair) obj;
            if(this.first == null) {
                if(other.first != null) {
                    return false;
                }
            } else if(!this.first.equals(other.first)) {
                return false;
            }

            if(this.second == null) {
                if(other.second != null) {
                    return false;
                }
            } else if(!this.second.equals(other.second)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        byte result = 1;
        // For example, hashes 2 and 3 give 31 * 1 + 2 = 33, then 31 * 33 + 3 = 1026; a null
        // element counts as 0.
        int hash = 31 * result + (this.first == null?0:this.first.hashCode());
        hash = 31 * hash + (this.second == null?0:this.second.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        // For example, Pair.of("a", null) prints "first = a , second = null".
        return "first = " + this.first + " , second = " + this.second;
    }
}
