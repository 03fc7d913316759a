-- Test data: the chat (XMPP) server the app signs in to, as Debian's prosody on loopback.
-- The app connects to the account configuration's presence server (localhost:5222), uses that host as its
-- XMPP domain, requires TLS and authenticates with SCRAM-SHA-1 (it refuses PLAIN and DIGEST-MD5), the
-- password being its chat token. Accounts are registered in-band by the tests; storage is in memory.
-- Start: prosody --config <absolute path of this file> -D  (certificate paths are relative to this folder)
run_as_root = true
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
data_path = "/tmp"
pidfile = "/tmp/prosody-test.pid"
log = { info = "/tmp/prosody-test.log" }
-- mod_ips_presence.lua beside this file stands in for the company server's presence commands, mod_ips_mam.lua
-- for its message archive and archive query, mod_ips_mute.lua for its chat mute commands, mod_ips_groups.lua for its
-- company SMS groups
plugin_paths = { debug.getinfo(1, "S").source:match("^@(.*)/") }
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping", "register", "carbons", "ips_presence", "ips_mam", "ips_mute", "ips_groups" }
modules_disabled = { "s2s", "offline" }
authentication = "internal_hashed"
storage = "memory"
allow_registration = true
c2s_require_encryption = true
-- Chat attachments go to the HTTP upload service (XEP-0363) below, served over plain HTTP on loopback
http_ports = { 5280 }
https_ports = { }
certificates = "."
VirtualHost "localhost"
    ssl = { certificate = "localhost.crt", key = "localhost.key" }
-- The group-chat service; mod_ips_channels.lua beside this file stands in for the company server's channel commands,
-- mod_ips_group_mms.lua for its group MMS service and company-number SMS chats, mod_ips_mam.lua for its channels' archive
Component "conference.localhost" "muc"
    modules_enabled = { "ips_channels", "ips_group_mms", "ips_mam" }
-- The SMS gateway; mod_ips_sms.lua beside this file stands in for the company server's SMS service
Component "sms.localhost" "ips_sms"
-- The HTTP upload service: prosody's file share, its slot links on http://localhost:5280/file_share/
Component "upload.localhost" "http_file_share"
    http_host = "localhost"
