// Stand-in for one backend API handler: answers the data object of a call or throws a Refusal.
package backend;

public interface Api {
    Object handle(Call c) throws Refusal;
}
