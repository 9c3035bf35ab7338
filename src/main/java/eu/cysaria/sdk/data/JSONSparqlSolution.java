/*
 * Holds one SPARQL JSON binding as a map from variable name to typed DataNode; variables the
 * binding leaves out stay absent, so both type checks answer false and both getters return null
 * for them.
 */
package eu.cysaria.sdk.data;

import eu.cysaria.sdk.rdf.DataNode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONSparqlSolution implements SparqlQuerySolution {

	Map<String, DataNode> nodes = new HashMap<String, DataNode>();

	public JSONSparqlSolution(String[] vars, JSONObject solution)
			throws JSONException {
		for (int i = 0; i < vars.length; i++) {
			String var = vars[i];
			// Only names in vars are read; other keys in the binding are ignored.
			JSONObject node = solution.optJSONObject(var);

			if (node != null) {
				String type = node.getString("type");
				String value = node.getString("value");

				if (type.equals("literal")) {
					nodes.put(var,
							new DataNode(DataNode.NodeType.LITERAL, value));
				} else if (type.equals("uri")) {
					nodes.put(var, new DataNode(DataNode.NodeType.IRI, value));
				} else {
					// Any other type string, such as the standard bnode, rejects the whole
					// solution.
					throw new IllegalArgumentException("Unknown node type "
							+ type + " found for variable " + var + ".");
				}
			}
		}
	}

	@Override
	public String getIriFor(String variable) {
		// Returns the value whatever the node's type, so a caller should check isIri first.
		return nodes.containsKey(variable) ? nodes.get(variable).getValue()
				: null;
	}

	@Override
	public String getLiteralFor(String variable) {
		return nodes.containsKey(variable) ? nodes.get(variable).getValue()
				: null;
	}

	@Override
	public boolean isIri(String variable) {
		return nodes.containsKey(variable) ? nodes.get(variable).getType() == DataNode.NodeType.IRI
				: false;
	}

	@Override
	public boolean isLiteral(String variable) {
		return nodes.containsKey(variable) ? nodes.get(variable).getType() == DataNode.NodeType.LITERAL
				: false;
	}
}
