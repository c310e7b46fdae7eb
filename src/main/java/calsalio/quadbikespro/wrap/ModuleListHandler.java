package calsalio.quadbikespro.wrap;

import com.solsalor.client.sunshine.module.DefaultModuleDefinition;
import com.solsalor.client.sunshine.module.DefaultModuleUi;
import com.solsalor.client.sunshine.module.ModuleService;
import com.solsalor.shared.Envelope;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handler class which adds the received modules to the current client context.
 */
public class ModuleListHandler extends BaseDataQuery {

	/**
	 * Builds the {@link DefaultModuleDefinition} structures on the fly, based on the received {@link ModuleService}
	 * implementation and metadata.
	 * 
	 * @param transcodable
	 *          the received {@link TranscodableMapMessage} instance
	 */
	public List buildModules(final TranscodableMapMessage transcodable) {
		// Builds one module definition per module id the service knows, each with its own skin and
		// the metadata sent for that id.
		final ModuleService sunshine = this.responseHandler.getSunshine();

		final Map moduleMap = new HashMap();
		// Ids absent from the message get a null metadata map, since the lookup is not checked.
		for (final String moduleId : (Set<String>) sunshine.getModuleIds()) {
			moduleMap.put(
					moduleId,
					new DefaultModuleDefinition(moduleId,
							sunshine.getFlow(moduleId),
							new DefaultModuleUi(moduleId,
									new ResourceSkin(this.responseHandler.getLayoutFactory(), 
											this.responseHandler),
									(Map) transcodable.entries.get(moduleId))));
		}
		// The built modules go to the scheduler together with the module queue; the handler itself
		// always returns null.
		this.responseHandler.getScheduler().drain(moduleMap, sunshine.getModuleQueue());
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List queryAll(final Envelope msg) {
		return buildModules((TranscodableMapMessage) msg);
	}

}
