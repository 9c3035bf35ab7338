package eu.cysaria.sdk.lod;

import com.hp.hpl.jena.sparql.engine.binding.Binding;
import com.hp.hpl.jena.sparql.resultset.ResultSetMem;

import java.util.List;

/**
 * In-memory result set which the JSON adapters fill while reading.
 */
public class ModifyableResultSet extends ResultSetMem {

	public ModifyableResultSet() {
		super();
	}

	public void setVarNames(List<String> varNames) {
		this.varNames = varNames;
	}

	/**
	 * Appends the row and starts iterating from the first row again.
	 */
	public void addBinding(Binding binding) {
		rows.add(binding);
		reset();
	}
}
