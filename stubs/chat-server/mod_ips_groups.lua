-- Stands in for the company chat server's company SMS groups (ips:xmpp:groups:1): search_my_groups answers with the
-- groups of the user, get_properties with the group named. Here there is one group, company_sms_group of the config
-- (id, name, company_number), and every account of the host is a member of it.
local st = require "util.stanza";

local xmlns = "ips:xmpp:groups:1";
local group = module:get_option("company_sms_group", { id = "sales@groups."..module.host, name = "Sales", company_number = "12125550100" });

module:hook("iq-get/self/"..xmlns..":info", function(event)
	local origin, stanza = event.origin, event.stanza;
	local command = stanza.tags[1];
	local groups = st.stanza("company_groups", { xmlns = xmlns });
	if command.attr.operation == "search_my_groups" or command.attr.company_group == group.id then
		groups:tag("company_group", { id = group.id, name = group.name, company_number = group.company_number })
			:text_tag("member", origin.username.."@"..origin.host):up();
	end
	origin.send(st.reply(stanza):add_child(groups));
	return true;
end);
