// Stand-in for mtopsdk's request marker: a Params object whose public API_NAME/VERSION name the API, its other fields are the request.
package mtopsdk.mtop.domain;

public interface IMTOPDataObject {
}
