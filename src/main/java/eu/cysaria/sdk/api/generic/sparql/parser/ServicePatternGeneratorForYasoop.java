/*
 * Turns yasoop's SERVICE-clause callbacks into a ServicePattern model: restartWith picks the
 * target, the setters mark it silent or set its endpoint as a Variable or an Iri, and
 * setQueryPattern attaches an inner ComposedQueryPattern and hands back a generator for its body.
 * restartWith must run before any other call.
 */
package eu.cysaria.sdk.api.generic.sparql.parser;

import eu.cysaria.sdk.api.generic.sparql.model.ComposedQueryPattern;
import eu.cysaria.sdk.api.generic.sparql.model.Iri;
import eu.cysaria.sdk.api.generic.sparql.model.ServicePattern;
import eu.cysaria.sdk.api.generic.sparql.model.Variable;

import org.pelsarix.yasoop.generator.QueryPatternGenerator;
import org.pelsarix.yasoop.generator.ServicePatternGenerator;

class ServicePatternGeneratorForYasoop implements ServicePatternGenerator {

    private ServicePattern servicePattern;
    private QueryPatternGeneratorForYasoop queryPatternFactory;

    public void restartWith(ServicePattern servicePattern) {
        this.servicePattern = servicePattern;
    }

    @Override
    public void setSilent() {
        this.servicePattern.setSilent();
    }

    @Override
    public void setEndPointVar(String endPoint) {
        this.servicePattern.setEndPoint(new Variable(endPoint));
    }

    @Override
    public void setEndPointIri(String endPoint) {
        this.servicePattern.setEndPoint(new Iri(endPoint));
    }

    @Override
    public QueryPatternGenerator setQueryPattern() {
        ComposedQueryPattern queryPattern = new ComposedQueryPattern();
        servicePattern.setQueryPattern(queryPattern);
        // A new generator per call, so a generator returned earlier keeps writing to its own
        // pattern.
        queryPatternFactory = new QueryPatternGeneratorForYasoop();
        queryPatternFactory.restartWith(queryPattern);
        return queryPatternFactory;
    }

}
