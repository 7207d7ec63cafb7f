package com.renledor.mec.db;

import com.renledor.mec.db.model.Notification;
import com.renledor.mec.db.model.NotificationOption;

import io.realm.Realm;

/**
 * Seeds the default notification settings as a Realm transaction. There are four notification
 * types, and each offers its own option plus the shared "jama" option.
 */
public class InitialData implements Realm.Transaction {


    @Override
    public void execute(Realm realm) {
        initNotification(realm);
    }

    private void initNotification(Realm realm) {
        // createObject with a primary key throws when that key already exists, so this seeding
        // needs a store without these rows.
        NotificationOption pc_acpu = realm.createObject(NotificationOption.class, "push_convention_1");
        pc_acpu.setLabel("A chaque publication");
        pc_acpu.setValue("1");
        realm.copyToRealmOrUpdate(pc_acpu);

        NotificationOption pe_adce = realm.createObject(NotificationOption.class, "push_echeancier_1");
        pe_adce.setLabel("A l’approche de chaque échéance");
        pe_adce.setValue("1");
        realm.copyToRealmOrUpdate(pe_adce);

        NotificationOption pi_acpu = realm.createObject(NotificationOption.class, "push_infosvp_1");
        pi_acpu.setLabel("A chaque publication");
        pi_acpu.setValue("1");
        realm.copyToRealmOrUpdate(pi_acpu);

        NotificationOption pr_acrr = realm.createObject(NotificationOption.class, "push_reponse_1");
        pr_acrr.setLabel("A chaque réponse reçue");
        pr_acrr.setValue("1");
        realm.copyToRealmOrUpdate(pr_acrr);

        NotificationOption jama = realm.createObject(NotificationOption.class, "jama");
        jama.setLabel("Jamais");
        jama.setValue("0");
        realm.copyToRealmOrUpdate(jama);

        // Each notification lists its own option first and "jama" second. "jama", with value "0",
        // is the starting selection.
        Notification p1 = realm.createObject(Notification.class, "push_convention");
        p1.setLabel("Conventions collectives");
        p1.getOptions().add(pc_acpu);
        p1.getOptions().add(jama);
        p1.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(p1);

        Notification p2 = realm.createObject(Notification.class, "push_echeancier");
        p2.setLabel("Échéancier fiscal");
        p2.getOptions().add(pe_adce);
        p2.getOptions().add(jama);
        p2.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(p2);

        Notification p3 = realm.createObject(Notification.class, "push_infosvp");
        p3.setLabel("Informations SVP");
        p3.getOptions().add(pi_acpu);
        p3.getOptions().add(jama);
        p3.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(p3);

        Notification p5 = realm.createObject(Notification.class, "push_reponse");
        p5.setLabel("Réponses à mes questions");
        p5.getOptions().add(pr_acrr);
        p5.getOptions().add(jama);
        p5.setSelectedOption(jama);
        realm.copyToRealmOrUpdate(p5);
    }


    /**
     * Every InitialData equals every other and shares one hash code, because the class has no
     * state.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof InitialData;
    }

    @Override
    public int hashCode() {
        return InitialData.class.hashCode();
    }


}
